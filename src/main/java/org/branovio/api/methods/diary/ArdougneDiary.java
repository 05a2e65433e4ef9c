package org.branovio.api.methods.diary;

public class ArdougneDiary extends Diary {
}
