/*
 * Inflates the app's layouts through data binding under Robolectric and checks the generated
 * bindings. inflate uses a themed inflater and a detached FrameLayout parent, and leaves the
 * binding type to the caller. One test maps each layout to the exact binding class it must
 * produce; the others set BR.item, run executePendingBindings and read the views.
 */
package app.ui.binding

import com.brilalio.qr.sensei.AppTest
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.robolectric.RuntimeEnvironment
import app.adapter.ObservableInt
import app.util2.formatTime
import com.brilalio.qr.sensei.BR
import com.brilalio.qr.sensei.R
import com.brilalio.qr.sensei.bean.ScanningHistoryBean
import com.obtevan.base_lib.adapter.EmptyLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest : AppTest() {
    /**
     * AppTheme lets theme attributes used in the layouts resolve during inflation.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    private fun <T : ViewDataBinding> inflate(layout: Int): T =
        DataBindingUtil.inflate(inflater, layout, FrameLayout(inflater.context), false)

    @Test
    fun everyMapperLayoutInflatesToItsBinding() {
        val expected = mapOf(
            R.layout.about_acitity to AboutActivityBinding::class, R.layout.app_list_activity to ListFragmentBinding::class,
            R.layout.app_list_item to AppItemBinding::class, R.layout.create_corresponding_type_activity to EditBindingImpl::class,
            R.layout.create_qr_code_activity to ToolbarBindingImpl::class, R.layout.create_qr_type_activity to ContentItemBinding::class,
            R.layout.empty_item to EmptyViewBinding::class, R.layout.go_google_store_evaluation_dialog to ProfileCardBinding::class,
            R.layout.h5_activity to FrameContainerBinding::class, R.layout.history_activity to RefreshContentBinding::class,
            R.layout.history_item to HistoryItemBinding::class, R.layout.home_activity to ScanBindingImpl::class,
            R.layout.native_ad_activiy to ResultBindingImpl::class, R.layout.popup_windos_layout to PopupWindowLayoutBinding::class,
            R.layout.scanning_results_activity to ItemDetailBinding::class, R.layout.setting_activity to SettingsItemBinding::class,
            R.layout.splash_activity to TimerBindingImpl::class, R.layout.time_picker_dialog to TimePickerBindingImpl::class,
            R.layout.a0 to com.obtevan.base_lib.databinding.A0Binding::class, R.layout.a1 to com.obtevan.base_lib.databinding.A1Binding::class,
            R.layout.activity_base to com.obtevan.base_lib.databinding.ActivityBaseBinding::class,
            R.layout.dialog_blur_base to com.obtevan.base_lib.databinding.DialogBlurBaseBinding::class,
            R.layout.item_base to com.obtevan.base_lib.databinding.ItemBaseBinding::class,
        )
        // Exact classes are compared, so a subclass fails; the map shows a binding's name need not
        // follow its layout's, as with EditBindingImpl.
        expected.forEach { (layout, cls) -> assertEquals(cls, inflate<ViewDataBinding>(layout)::class) }
    }

    @Test
    fun historyRowShowsContentDateAndTypeIcon() {
        val row = inflate<HistoryItemBinding>(R.layout.history_item)
        // setVariable's boolean result is ignored, so a variable the layout lacks shows up only as
        // wrong text below.
        row.setVariable(BR.item, ScanningHistoryBean().apply { scanContent = "https://example.com"; scanTimeMillis = 1_700_000_000_000L })
        row.executePendingBindings()
        assertEquals("https://example.com", row.contentText.text.toString())
        val millis = 1_700_000_000_000L
        // The expected date is built from formatTime pieces, not fixed digits, so it follows the
        // host's zone for 1_700_000_000_000 and pins only the order and separators.
        assertEquals(formatTime(millis, "dd") + " " + formatTime(millis, "MM") + "月," + formatTime(millis, "yyyy HH:mm:ss"),
            row.timeText.text.toString())
        // An https address is expected to get the URL icon; createdFromResId names the drawable
        // resource the ImageView was given.
        assertEquals(R.drawable.ic_type_url, shadowOf(row.iconView.drawable).createdFromResId)
    }

    @Test
    fun emptyRowHeightFollowsItsObservableInt() {
        val empty = inflate<EmptyViewBinding>(R.layout.empty_item)
        // This ObservableInt is app.adapter's class with a value property.
        val model = ObservableInt().apply { value = 300 }
        empty.setVariable(BR.item, model)
        empty.executePendingBindings()
        assertTrue(empty.root is EmptyLayout)
        assertEquals(300, empty.root.layoutParams.height)
        // Setting value marks the binding dirty, and the next executePendingBindings carries 500
        // into the root's layout height.
        model.value = 500
        empty.executePendingBindings()
        assertEquals(500, empty.root.layoutParams.height)
    }
}
