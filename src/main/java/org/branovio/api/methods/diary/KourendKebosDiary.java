package org.branovio.api.methods.diary;

public class KourendKebosDiary extends Diary {
}
