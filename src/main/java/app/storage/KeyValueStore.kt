/*
 * Declares an empty contract, which the MMKV-backed MmkvStore object implements.
 */
package app.storage

interface KeyValueStore {
}
