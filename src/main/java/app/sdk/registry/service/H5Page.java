package app.sdk.registry.service;

// An H5 page module (questionnaire, survey) that opens a URL.
public interface H5Page {
    void open(String url);
}
