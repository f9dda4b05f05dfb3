/*
 * Doubly linked node holding a key, its codes, an offset and length.
 */
package com.meltavex.library.apng;

//记录数据块信息
class BlockInfo
{

    int[] codes;
    int key;

    BlockInfo prev;
    BlockInfo next;

    int offset;
    int len;

    public BlockInfo(int key)
    {
        this.key = key;
        // Codes derive from key only here.
        codes = AngPatch.splitHashFields(key);
    }

}
