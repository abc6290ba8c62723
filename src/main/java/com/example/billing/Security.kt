/*
 * Checks that a purchase payload was signed by the private key matching a Base64-encoded X.509 RSA
 * public key. verifyPurchase normalizes the key and signature strings and rejects empty input. It
 * then builds the key through generatePublicKey and hands it to verify, which runs SHA1withRSA
 * over the payload bytes. Any failure along this path, from missing input to bad Base64 to a
 * mismatched signature, is logged and returned as false rather than thrown.
 */
package com.example.billing

import android.text.TextUtils
import android.util.Base64
import android.util.Log
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.X509EncodedKeySpec

/**
 * Synchronous RSA Signature validator for Bazaar.
 */
object Security {
    private const val TAG = "IAB_Security"
    private const val KEY_FACTORY_ALGORITHM = "RSA"
    private const val SIGNATURE_ALGORITHM = "SHA1withRSA"

    /**
     * Base64 X.509 public key text, in the form verifyPurchase expects as base64PublicKey.
     */
    const val BAZAAR_RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCgPNc4rMuwYjzMZn/auU983X76YoaiJlknfDnFAUOMN9buLWgGvrgNexHQKMr4t3AI0phViiLnF1GC6HK4f2Ef6M+H13H6/hzwiiK57T2wiK37cB1ZwInsRB5svFFucaToDDJgx7RwOc8jLuZcVo/nwA39GPg6pAqSMT6DSoR0NwIDAQAB"

    fun verifyPurchase(base64PublicKey: String, signedData: String, signature: String): Boolean {
        // Line breaks are stripped so keys and signatures pasted across several lines still
        // decode; signedData is left untouched because its exact bytes are what was signed.
        val cleanedKey = base64PublicKey.trim().replace("\n", "").replace("\r", "")
        val cleanedSignature = signature.trim().replace("\n", "").replace("\r", "")

        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(cleanedKey) || TextUtils.isEmpty(cleanedSignature)) {
            Log.e(TAG, "Purchase verification failed: missing data.")
            return false
        }

        // This catch also covers failures that verify does not handle, such as bad Base64 in the
        // key or signature, or an InvalidKeySpecException from generatePublicKey.
        return try {
            val publicKey = generatePublicKey(cleanedKey)
            verify(publicKey, signedData, cleanedSignature)
        } catch (e: Exception) {
            Log.e(TAG, "Exception verifying purchase signature", e)
            false
        }
    }

    fun generatePublicKey(encodedPublicKey: String): PublicKey {
        // Base64.DEFAULT accepts standard-alphabet input with padding; bytes that are not a valid
        // X.509 RSA key make generatePublic throw.
        val decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT)
        val keyFactory = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM)
        return keyFactory.generatePublic(X509EncodedKeySpec(decodedKey))
    }

    private fun verify(publicKey: PublicKey, signedData: String, signature: String): Boolean {
        return try {
            val signer = Signature.getInstance(SIGNATURE_ALGORITHM)
            signer.initVerify(publicKey)
            // Kotlin's toByteArray encodes as UTF-8, so the payload must be the same characters
            // that were signed.
            signer.update(signedData.toByteArray())
            if (!signer.verify(Base64.decode(signature, Base64.DEFAULT))) {
                Log.e(TAG, "Signature verification failed.")
                return false
            }
            true
        } catch (e: NoSuchAlgorithmException) {
            Log.e(TAG, "NoSuchAlgorithmException", e)
            false
        } catch (e: InvalidKeyException) {
            Log.e(TAG, "Invalid key specification", e)
            false
        } catch (e: SignatureException) {
            Log.e(TAG, "Signature exception", e)
            false
        }
    }
}
