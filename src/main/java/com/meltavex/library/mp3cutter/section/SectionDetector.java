/*
 * Returns the first section type, in array order, whose signature and header match, or null. The
 * instances are reused, so a length stays valid only until the next call.
 */
package com.meltavex.library.mp3cutter.section;

public class SectionDetector {
    /**
     * Mp3VbrIndex has to come before its superclass Mp3Frame; otherwise index frames would be
     * reported as plain frames.
     */
    private Section[] sections = {
            new TagID3v2Section(), new TagID3v2Footer(),
            new TagID3v1Section(), new Mp3VbrIndex(),
            new Mp3Frame(),
    };

    /* 按照头部数据,查找对应类型的区块 */
    public final Section detect(byte[] data) {
        for (Section section : sections) {
            if (section.matchesSignature(data)) {

                return section;
            }
        }
        return null;
    }

}
