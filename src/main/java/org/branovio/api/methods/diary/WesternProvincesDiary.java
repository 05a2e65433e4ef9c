package org.branovio.api.methods.diary;

public class WesternProvincesDiary extends Diary {
}
