/*
 * Value holder pairing an album-type id sent with the create request and the name shown in the
 * type dialog.
 */
package com.meltavex.mini.android.publisher;

class AlbumCreateFragment$AlbumType {
    private AlbumCreateFragment fragment;
    public long id = 0;
    public String name = null;

    public AlbumCreateFragment$AlbumType(AlbumCreateFragment albumCreateFragment, long _id, String _name) {
        this.id = _id;
        this.name = _name;
    }
}
