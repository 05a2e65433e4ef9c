package org.branovio.api.methods.diary;

public class KandarinDiary extends Diary {
}
