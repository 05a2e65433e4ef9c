package org.branovio.api.methods.diary;

public class VarrockDiary extends Diary {
}
