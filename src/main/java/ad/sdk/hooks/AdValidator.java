package ad.sdk.hooks;

/**
 * Ad validator AdManager2 resets when a new ad config arrives.
 */
public interface AdValidator {

    void reset();
}
