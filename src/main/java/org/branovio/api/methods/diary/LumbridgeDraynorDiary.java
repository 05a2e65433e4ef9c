package org.branovio.api.methods.diary;

public class LumbridgeDraynorDiary extends Diary {
}
