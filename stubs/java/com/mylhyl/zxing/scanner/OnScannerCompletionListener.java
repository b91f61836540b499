// Stand-in for zxing-scanner (com.mylhyl.zxing.scanner, not served): only the members the app calls. No camera here: the view never completes a scan unless a decoded result is handed to it.
package com.mylhyl.zxing.scanner;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

public interface OnScannerCompletionListener {
    /**
     * A code was decoded.
     *
     * @param rawResult    the decoded code
     * @param parsedResult the code parsed into its type (URI, text, address book...)
     * @param barcode      the image of the code, or null
     */
    void onScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode);
}
