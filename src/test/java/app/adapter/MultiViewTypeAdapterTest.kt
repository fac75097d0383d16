/*
 * Checks that MultiViewTypeAdapter's types follow the current list through its ViewTypeProvider.
 * Strings give 1 and ObservableInt gives 3, so the types read 1, 3 at first and 3, 3, 1 after
 * index 0 is replaced and an item is appended.
 */
package app.adapter

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableInt
import com.brilalio.qr.sensei.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MultiViewTypeAdapterTest : AppTest() {
    @Test
    fun typesFollowTheItemsAlreadyThereAndTheReplacedOnes() {
        val list = ObservableArrayList<Any>().apply { add("record"); add(ObservableInt()) }
        val adapter = MultiViewTypeAdapter(application, list, object : MultiViewTypeAdapter.ViewTypeProvider {
            override fun getViewType(item: Any) = if (item is ObservableInt) 3 else 1
        })
        assertEquals(listOf(1, 3), (0..1).map { adapter.getItemViewType(it) })
        list[0] = ObservableInt()
        list.add("another")
        assertEquals(listOf(3, 3, 1), (0..2).map { adapter.getItemViewType(it) })
    }
}
