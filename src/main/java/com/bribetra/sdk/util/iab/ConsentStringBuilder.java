/*
 * Encodes consent fields into a compact web-safe string: build appends each field as fixed-width
 * bits, packs the bits into bytes and base64-encodes the bytes.
 */
package com.bribetra.sdk.util.iab;

import android.util.Base64;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Builds an IAB consent string, format version 1: the fields below as a bit string, in order, then
 * web-safe base64 without padding. Vendors are written as a bit field, or as ranges once
 * useRangeEncoding() is called; the vendors in rangeEntries have the opposite of defaultConsent.
 */
public final class ConsentStringBuilder {

    public int version;
    public Date created;
    public Date lastUpdated;
    public int cmpId;
    public int cmpVersion;
    public int consentScreen;
    public String consentLanguage;
    public int vendorListVersion;
    public int maxVendorId;
    public boolean defaultConsent;
    public List<RangeEntry> rangeEntries = new ArrayList<RangeEntry>();

    private int allowedPurposes = 0;
    private boolean rangeEncoding = false;

    /** Purposes are numbered 1 to 24. */
    public ConsentStringBuilder addAllowedPurpose(int purpose) {
        // Purpose 1 sets the top of the 24 bits and purpose 24 sets the lowest; purposes 1 and 3
        // give 1 << 23 | 1 << 21.
        this.allowedPurposes |= 1 << (24 - purpose);
        return this;
    }

    public void useRangeEncoding() {
        this.rangeEncoding = true;
    }

    public String build() {
        StringBuilder bits = new StringBuilder();
        append(bits, this.version, 6);
        // Timestamps are written in tenths of a second by dividing milliseconds by 100; created,
        // lastUpdated and consentLanguage must be set, or build throws.
        append(bits, this.created.getTime() / 100, 36);
        append(bits, this.lastUpdated.getTime() / 100, 36);
        append(bits, this.cmpId, 12);
        append(bits, this.cmpVersion, 12);
        append(bits, this.consentScreen, 6);
        // Each of the two uppercase letters becomes its offset from A, so E is 4 and N is 13.
        append(bits, this.consentLanguage.charAt(0) - 'A', 6);
        append(bits, this.consentLanguage.charAt(1) - 'A', 6);
        append(bits, this.vendorListVersion, 12);
        append(bits, this.allowedPurposes, 24);
        append(bits, this.maxVendorId, 16);
        append(bits, this.rangeEncoding ? 1 : 0, 1);
        if (this.rangeEncoding) {
            append(bits, this.defaultConsent ? 1 : 0, 1);
            append(bits, this.rangeEntries.size(), 12);
            for (RangeEntry entry : this.rangeEntries) {
                // A one-vendor entry writes flag 0 and only its start id.
                boolean single = entry.startVendorId == entry.endVendorId;
                append(bits, single ? 0 : 1, 1);
                append(bits, entry.startVendorId, 16);
                if (!single) {
                    append(bits, entry.endVendorId, 16);
                }
            }
        } else {
            for (int vendor = 1; vendor <= this.maxVendorId; vendor++) {
                boolean listed = false;
                for (RangeEntry entry : this.rangeEntries) {
                    listed |= vendor >= entry.startVendorId && vendor <= entry.endVendorId;
                }
                // Writes one bit per vendor from 1 to maxVendorId; with defaultConsent false, an
                // entry from 2 to 3 and maxVendorId 4, this writes 0110.
                bits.append(listed != this.defaultConsent ? '1' : '0');
            }
        }
        // Rounds up to whole bytes: 13 bits need 2 bytes, and the unused low bits stay 0.
        byte[] bytes = new byte[(bits.length() + 7) / 8];
        for (int i = 0; i < bits.length(); i++) {
            if (bits.charAt(i) == '1') {
                // Bit i goes into byte i / 8, and the first bit of each byte takes the highest
                // position.
                bytes[i / 8] |= 0x80 >> (i % 8);
            }
        }
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /**
     * Writes the low count bits of value, highest first, so value 5 with count 6 gives 000101; any
     * higher bits are dropped.
     */
    private static void append(StringBuilder bits, long value, int count) {
        for (int i = count - 1; i >= 0; i--) {
            bits.append(((value >> i) & 1) == 1 ? '1' : '0');
        }
    }

    /** Vendors startVendorId to endVendorId; one vendor when both are equal. */
    public static class RangeEntry {
        public int startVendorId;
        public int endVendorId;

        public RangeEntry() {
        }
    }
}
