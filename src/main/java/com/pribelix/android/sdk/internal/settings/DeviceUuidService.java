package com.pribelix.android.sdk.internal.settings;

import android.content.Context;
import android.os.Build;
import android.provider.Settings.Secure;

import com.pribelix.android.sdk.internal.log.Logger;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Derives an MD5 hex device id, preferring the secure Android id and falling back to build
 * properties.
 */
public class DeviceUuidService {

    /**
     * Returns an MD5 based device id derived from the app id and the secure Android id.
     * <p>
     * If no id can be generated from the secure Android id, one is generated from Build class values.
     *
     * @param appId   the app id
     * @param context the context
     * @return a potentially unique UUID for this device, or null if none could be generated
     */
    public static String generateHashDeviceUUID(String appId, Context context) {
        // Attempt to Generate Device Id using Secure Android Id
        String deviceUUID = generateDeviceUUIDUsingSecureAndroidId(appId, context);

        // If Unsuccessful -> Attempt to Generate Using Build Class
        if (deviceUUID.length() < 32)
            deviceUUID = generateDeviceUUIDUsingBuildClass();

        /* Return Null if not Generated */
        return deviceUUID;
    }

    /*
     * Attempts to Generate Device UUID using Build Class
     */
    private static String generateDeviceUUIDUsingBuildClass() {
        // Fallback id depends only on build fields, so devices with identical build strings get
        // the same id.
        Logger.d("PribeLix: Generating Device Id Using Build Class");
        // Attempt to Create Device Id Using Build Class
        try {
            // Each term is one decimal digit (length mod 10), e.g. a 7-char BOARD adds "7"; with
            // the "35" prefix the input is always 15 characters.
            String m_szDevIDShort = "35"
                    + (Build.BOARD.length() % 10)
                    + (Build.BRAND.length() % 10)
                    + (Build.CPU_ABI.length() % 10)
                    + (Build.DEVICE.length() % 10)
                    + (Build.DISPLAY.length() % 10)
                    + (Build.HOST.length() % 10)
                    + (Build.ID.length() % 10)
                    + (Build.MANUFACTURER.length() % 10)
                    + (Build.MODEL.length() % 10)
                    + (Build.PRODUCT.length() % 10)
                    + (Build.TAGS.length() % 10)
                    + (Build.TYPE.length() % 10)
                    + (Build.USER.length() % 10); // 13 digits

            // hash the data
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                // Passing length() as the byte count assumes one byte per char; a multibyte build
                // string would cut the input short.
                md.update(m_szDevIDShort.getBytes(), 0, m_szDevIDShort.length());
                byte p_md5Data[] = md.digest();

                // create UUID as hex string
                StringBuilder m_szUniqueID = new StringBuilder();
                for (byte aP_md5Data : p_md5Data) {
                    // Masking turns a signed byte such as -1 into 255 so the hex form has no sign.
                    int b = (0xFF & aP_md5Data);

                    // if it is a single digit, make sure it has 0 in front
                    if (b <= 0xF)
                        m_szUniqueID.append("0");

                    // add number to string
                    m_szUniqueID.append(Integer.toHexString(b));
                }

                // hex string to uppercase
                m_szUniqueID = new StringBuilder(m_szUniqueID.toString().toUpperCase());
                Logger.d("PribeLix: Device Id Generated: " + m_szUniqueID);
                return m_szUniqueID.toString();
            } catch (NoSuchAlgorithmException e) {
                Logger.e("PribeLix: ###ERROR### - Exception Hashing Device Id", e);
                // A null here becomes the return value of generateHashDeviceUUID.
                return null;
            }
        } catch (Exception e) {
            Logger.e("PribeLix: ###ERROR### - Exception Generating Device Id: ", e);
            return null;
        }
    }

    /*
     * Generates Device UUID using Secure Android ID
     */
    private static String generateDeviceUUIDUsingSecureAndroidId(String appId, Context context) {
        // Any failure, including a null Android id, returns "" so the caller's length check
        // selects the fallback.
        try {
            Logger.d("PribeLix: Using Secure Android Id Method to Generate Device Id");
            // Retrieve Secure Android ID
            String s_secureAndroidId = Secure.getString(
                    context.getContentResolver(),
                    Secure.ANDROID_ID);
            Logger.d("PribeLix: Secure Android Id:" + s_secureAndroidId);

            // Test and Create Device UUID
            String m_szLongId = "";
            // An empty Android id leaves the result "", which is under 32 and triggers the
            // fallback.
            if (s_secureAndroidId.length() > 0) {
                // Id is scoped per app: the same device gives different hashes for different app
                // ids.
                m_szLongId = appId + "-" + s_secureAndroidId.toLowerCase();
                m_szLongId = DeviceUuidService.returnMD5Hash(m_szLongId);
            } else {
                Logger.d("PribeLix: ###ERROR### - Problem Generating Device Id Using Secure Android Id");
            }

            return m_szLongId;
        } catch (Exception e) {
            Logger.e("PribeLix: ###ERROR### - Exception Generating Device Id Using Secure Android Id", e);
            return "";
        }
    }

    /**
     * Calculates MD5 from String.
     *
     * @param in String to calculate MD5
     * @return MD5 of String
     */
    private static String returnMD5Hash(String in) {
        MessageDigest digest;
        String rv = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(in.getBytes());
            byte[] a = digest.digest();
            // Signum 1 treats the digest as positive, so toString(16) gives no minus sign.
            BigInteger bi = new BigInteger(1, a);
            rv = bi.toString(16);
            // toString(16) drops leading zeros; padding keeps the hash at 32 lowercase hex
            // characters.
            while (rv.length() < 32) {
                rv = "0" + rv;
            }
            return rv;
        } catch (NoSuchAlgorithmException e) {
            // Unchecked rethrow; the caller's catch turns it into "".
            throw new RuntimeException(e);
        }
    }
}
