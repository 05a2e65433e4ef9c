package org.branovio.api.methods.diary;

public class WildernessDiary extends Diary {
}
