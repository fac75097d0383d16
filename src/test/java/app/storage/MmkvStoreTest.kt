/*
 * Writes eight value types through MmkvStore.put into an MMKV store rooted in a temporary folder
 * and reads each back with its typed default. It then expects the default back when the default's
 * type differs from the stored value or the key is missing, and false from put for an unsupported
 * type such as a List.
 */
package app.storage

import com.brilalio.qr.sensei.AppTest
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MmkvStoreTest : AppTest() {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun typedValuesRoundTripAndAnotherTypeGivesTheDefault() {
        // MMKV must be initialized before MmkvStore is used; the temporary root gives each run
        // empty storage.
        MMKV.initialize(folder.root.path, null)
        MmkvStore.put("b", true)
        MmkvStore.put("s", "text")
        MmkvStore.put("i", 7)
        MmkvStore.put("l", 8L)
        MmkvStore.put("f", 1.5f)
        MmkvStore.put("d", 2.5)
        MmkvStore.put("bytes", byteArrayOf(1, 2))
        MmkvStore.put("set", setOf("a", "b"))
        assertEquals(true, MmkvStore["b", false])
        assertEquals("text", MmkvStore["s", ""])
        assertEquals(7, MmkvStore["i", 0])
        assertEquals(8L, MmkvStore["l", 0L])
        assertEquals(1.5f, MmkvStore["f", 0f])
        assertEquals(2.5, MmkvStore["d", 0.0])
        assertArrayEquals(byteArrayOf(1, 2), MmkvStore["bytes", ByteArray(0)])
        assertEquals(setOf("a", "b"), MmkvStore["set", emptySet<String>()])
        assertEquals("x", MmkvStore["i", "x"])
        assertEquals(5, MmkvStore["missing", 5])
        assertFalse(MmkvStore.put("list", listOf(1)))
    }
}
