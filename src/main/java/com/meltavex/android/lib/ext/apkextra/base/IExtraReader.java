/*
 * Contract for reading extra data from a file into an IExtraData target. A single method may fail
 * with I/O, key, signature-algorithm, signature or JSON parse errors.
 */
package com.meltavex.android.lib.ext.apkextra.base;

import java.io.File;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;

import org.json.JSONException;

public interface IExtraReader {
    /**
     * Implementations fill the passed IExtraData from the given file and report any failure by
     * throwing one of the declared exceptions.
     */
    void readExtra(File file, IExtraData iExtraData) throws IOException, InvalidKeyException, NoSuchAlgorithmException, SignatureException, JSONException;
}
