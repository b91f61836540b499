// Stand-in for zxing-scanner (com.mylhyl.zxing.scanner, not served): only the members the app calls. No camera here: the view never completes a scan unless a decoded result is handed to it.
package com.mylhyl.zxing.scanner.result;

import com.google.zxing.client.result.AddressBookParsedResult;

/** The fields of a scanned address book (vCard / MECARD) code. */
public class AddressBookResult {
    private final String[] names;
    private final String[] phoneNumbers;
    private final String[] emails;
    private final String[] addresses;
    private final String org;
    private final String title;

    public AddressBookResult(AddressBookParsedResult result) {
        names = result.getNames();
        phoneNumbers = result.getPhoneNumbers();
        emails = result.getEmails();
        addresses = result.getAddresses();
        org = result.getOrg();
        title = result.getTitle();
    }
}
