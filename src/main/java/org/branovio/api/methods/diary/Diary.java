package org.branovio.api.methods.diary;

/**
 * An achievement diary of one area, as {@link Diaries#getDiary(String)} hands it out.
 */
public abstract class Diary {
}
