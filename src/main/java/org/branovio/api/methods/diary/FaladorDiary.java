package org.branovio.api.methods.diary;

public class FaladorDiary extends Diary {
}
