/*
 * Stores typed values in two MMKV instances that share keys: one holds the raw value and the other
 * a type tag such as "int" or "set". put writes the tag and then the value, and get reads the tag
 * first to choose the matching decoder. Both instances are created lazily on first access, so MMKV
 * must already be initialized before either method runs. A key with no tag, or whose tag has no
 * decoder branch in get, returns the caller's default.
 */
package app.storage

import android.os.Parcelable
import com.tencent.mmkv.MMKV

object MmkvStore : KeyValueStore {

    /**
     * Holds the encoded values, keyed exactly as in typeStore.
     */
    val valueStore by lazy { MMKV.mmkvWithID("value") }
    /**
     * Holds the type tag for each key, which get needs because MMKV keeps no type information.
     */
    val typeStore by lazy { MMKV.mmkvWithID("type") }

    @Suppress("UNCHECKED_CAST")
    operator fun <T : Any> get(key: String, defValue: T?): T? {
        var value = defValue
        // A key tagged "parcelable" has no branch here, so it falls through and get returns
        // defValue.
        when (typeStore.decodeString(key, null)) {
            "string" -> when (defValue) {
                // With a null default, scalar tags decode against 0, 0L, 0F, 0.0 or false, so a
                // missing value comes back as that zero rather than null.
                null -> value = valueStore.decodeString(key, null) as T?
                is String -> value = valueStore.decodeString(key, defValue) as T?
            }
            "int" -> when (defValue) {
                null -> value = valueStore.decodeInt(key, 0) as T?
                is Int -> value = valueStore.decodeInt(key, defValue) as T?
            }
            "long" -> when (defValue) {
                null -> value = valueStore.decodeLong(key, 0L) as T?
                is Long -> value = valueStore.decodeLong(key, defValue) as T?
            }
            "set" -> when (defValue) {
                null -> value = valueStore.decodeStringSet(key, null) as T?
                is Set<*> -> {
                    value = valueStore.decodeStringSet(key, defValue as Set<String>) as T?
                }
            }
            "float" -> when (defValue) {
                null -> value = valueStore.decodeFloat(key, 0F) as T?
                is Float -> value = valueStore.decodeFloat(key, defValue) as T?
            }
            "double" -> when (defValue) {
                null -> value = valueStore.decodeDouble(key, 0.0) as T?
                is Double -> value = valueStore.decodeDouble(key, defValue) as T?
            }
            "byteArray" -> when (defValue) {
                null -> value = valueStore.decodeBytes(key, null) as T?
                is ByteArray -> value = valueStore.decodeBytes(key, defValue) as T?
            }
            "boolean" -> when (defValue) {
                null -> value = valueStore.decodeBool(key, false) as T?
                is Boolean -> value = valueStore.decodeBool(key, defValue) as T?
            }
        }
        return value
    }

    /**
     * Returns the value store's encode result for supported types; nothing is written for any
     * other type.
     */
    fun put(key: String, value: Any): Boolean {
        if (valueStore != null && typeStore != null) {
            // Boolean is tested first; the later branches cover disjoint types, so their order
            // does not change the chosen tag.
            when (value) {
                is Boolean -> {
                    typeStore.encode(key, "boolean")
                    return valueStore.encode(key, value)
                }
                is String -> {
                    typeStore.encode(key, "string")
                    return valueStore.encode(key, value)
                }
                is Int -> {
                    typeStore.encode(key, "int")
                    return valueStore.encode(key, value)
                }
                is Long -> {
                    typeStore.encode(key, "long")
                    return valueStore.encode(key, value)
                }
                is Float -> {
                    typeStore.encode(key, "float")
                    return valueStore.encode(key, value)
                }
                is Double -> {
                    typeStore.encode(key, "double")
                    return valueStore.encode(key, value)
                }
                is ByteArray -> {
                    typeStore.encode(key, "byteArray")
                    return valueStore.encode(key, value)
                }
                is Parcelable -> {
                    typeStore.encode(key, "parcelable")
                    return valueStore.encode(key, value)
                }
                is Set<*> -> {
                    // Stored as a string set, so every element is assumed to be a String.
                    typeStore.encode(key, "set")
                    return valueStore.encode(key, value as Set<String>)
                }
            }
        }
        // Reached for unsupported value types such as List or Map.
        return false
    }

}
