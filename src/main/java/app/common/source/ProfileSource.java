package app.common.source;

// Marks a source of order profiles.
public interface ProfileSource {
}
