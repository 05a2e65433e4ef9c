package org.branovio.api.methods.diary;

public class DesertDiary extends Diary {
}
