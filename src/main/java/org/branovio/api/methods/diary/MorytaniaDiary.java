package org.branovio.api.methods.diary;

public class MorytaniaDiary extends Diary {
}
