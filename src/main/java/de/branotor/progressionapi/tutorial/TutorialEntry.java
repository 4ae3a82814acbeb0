/*
 * Immutable tutorial entry whose constructor replaces a null category, title or lines with fixed
 * defaults.
 */
package de.branotor.progressionapi.tutorial;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * One tutorial entry (category + title + lines of text).
 */
public final class TutorialEntry {

    private final String category;
    private final String title;
    private final List<String> lines;

    public TutorialEntry(String category, String title, List<String> lines) {
        this.category = Objects.requireNonNullElse(category, "Allgemein");
        this.title = Objects.requireNonNullElse(title, "Ohne Titel");
        // Copies into an ArrayList before wrapping, so later changes to the caller's list do not
        // reach this entry; unlike List.copyOf, this keeps null lines.
        this.lines = Collections.unmodifiableList(new ArrayList<>(Objects.requireNonNullElse(lines, List.of())));
    }

    public String getCategory() {
        return category;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getLines() {
        return lines;
    }
}
