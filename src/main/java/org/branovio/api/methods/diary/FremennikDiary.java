package org.branovio.api.methods.diary;

public class FremennikDiary extends Diary {
}
