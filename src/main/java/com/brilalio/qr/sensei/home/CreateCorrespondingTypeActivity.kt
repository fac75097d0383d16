/*
 * Builds the text for a new QR code from one of three input forms, plain text, web address or
 * Wi-Fi, picked by the "CreateQrType" intent extra. onSwitched sets the toolbar title and the view
 * model's selected, visible and enabled flags for that form. Text watchers color each submit
 * button gray or blue as its inputs empty or fill. The click handler sends each button to a submit
 * method, which checks the input and passes the final string to CreateQrCodeActivity before this
 * screen closes.
 */
package com.brilalio.qr.sensei.home

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.util2.isUrl
import app.util2.ScreenUtils
import app.ui.binding.EditBaseBinding
import app.model.SwitchViewModel
import app.util.showConfirmDialog
import com.brilalio.qr.sensei.R
import com.obtevan.base_lib.activity.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateCorrespondingTypeActivity: BaseActivity<EditBaseBinding>() {

    private val viewModel by viewModel<SwitchViewModel>()


    /**
     * Read once from the launching intent; a missing extra gives an empty string, which falls to
     * the text title and leaves the view model flags unchanged.
     */
    private val qrType by lazy{
         intent?.getStringExtra("CreateQrType")?:""
    }
    override fun getLayoutId(): Int {
        return R.layout.create_corresponding_type_activity
    }

    override fun onSwitched(isRefresh: Boolean) {
       // Keys must match the launcher's strings exactly, createWif included; any other value gets
       // the text title.
       val title = when(qrType){
           "createText" ->{
               resources.getString(R.string.text)
           }

           "createWebSite" ->{
               resources.getString(R.string.url)
           }

           "createWif" ->{
               resources.getString(R.string.wifi)
           }

           else ->{
               resources.getString(R.string.text)
           }
       }
        bindingView.toolbar.title = title


        updateTypeVisibility()


    }

    override fun initViews() {
        bindingView.apply {
            lifecycleOwner = this@CreateCorrespondingTypeActivity
            setViewModel(this@CreateCorrespondingTypeActivity.viewModel)
            setClickHandler(this@CreateCorrespondingTypeActivity)
            toolbar.setNavigationOnClickListener { onNavigationClick() }
        }
        // The watchers only recolor buttons and do not block submission; each submit method checks
        // its own fields.
        addInputWatchers()
    }

    /**
     * Empty text is ignored; any non-empty text, even only spaces, is accepted.
     */
    private fun submitText(){
        val content = bindingView.inputTextEt.text.toString()
        if(content.isNotEmpty()){
            startQrCodeActivity(content)
        }
    }

    /**
     * An empty field does nothing. Text that isUrl rejects is not dropped but goes to a confirm
     * dialog, and only a positive answer still creates the code from it.
     */
    private fun submitUrl(){
        val url = bindingView.inputWebTextEt.text.toString()
        if(url.isNotEmpty()){
            if(isUrl(url)){
                startQrCodeActivity(url)
            }else{
                val message = resources.getString(R.string.is_url_tip)
                val buttonText = resources.getString(R.string.ssl_cancel)
                showConfirmDialog(this@CreateCorrespondingTypeActivity, message = message, cancelText = buttonText) { isSure ->
                    if(isSure){
                        startQrCodeActivity(url)
                    }
                }
            }
        }
    }

    /**
     * Both fields must be non-empty, so a network with no password is never submitted; the
     * security type is fixed to WPA and the network is marked not hidden.
     */
    private fun submitWifi(){
        val wifiName = bindingView.wifiInputNameEt.text.toString()
        val wifiPassword = bindingView.wifiInputPassEt.text.toString()
        if(wifiName.isNotEmpty() && wifiPassword.isNotEmpty()){
            // Wi-Fi QR format, for example name Home and password abc123 give
            // "WIFI:S:Home;T:WPA;P:abc123;H:false;;". The format's special characters \ ; , : "
            // in the name or password are escaped with a backslash.
            val escape = { text: String -> text.replace(Regex("""([\\;,:"])"""), """\\$1""") }
            val wifiConfig = "WIFI:S:${escape(wifiName)};T:WPA;P:${escape(wifiPassword)};H:false;;"
            startQrCodeActivity(wifiConfig)
        }
    }

    /**
     * Shared exit of all three forms: passes the content under the "qrContent" extra, the same key
     * AppListActivity uses, and finishes so going back from the QR screen does not return to this
     * form.
     */
    private fun startQrCodeActivity(content:String){
        val intent = Intent(this, CreateQrCodeActivity::class.java)
        intent.putExtra("qrContent", content)
        startActivity(intent)
        finish()
    }

    private fun addInputWatchers(){
        // Each watcher reads the field's current text rather than the callback's arguments. The
        // web field colors buttonCancel, which onClick maps to submitUrl.
        bindingView.inputWebTextEt.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if(bindingView.inputWebTextEt.text.isEmpty()){
                    bindingView.buttonCancel.setBackgroundResource(R.drawable.bg_rounded_btn_gray)
                }else{
                    bindingView.buttonCancel.setBackgroundResource(R.drawable.bg_rounded_btn_blue)
                }
            }

        })

        bindingView.inputTextEt.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if(bindingView.inputTextEt.text.isEmpty()){
                    bindingView.buttonSave.setBackgroundResource(R.drawable.bg_rounded_btn_gray)
                }else{
                    bindingView.buttonSave.setBackgroundResource(R.drawable.bg_rounded_btn_blue)
                }
            }

        })

        // Both Wi-Fi watchers test both fields, so the button turns blue only when name and
        // password are filled, matching submitWifi's check.
        bindingView.wifiInputNameEt.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if(bindingView.wifiInputNameEt.text.isEmpty() || bindingView.wifiInputPassEt.text.isEmpty()){
                    bindingView.buttonWifi.setBackgroundResource(R.drawable.bg_rounded_btn_gray)
                }else{
                    bindingView.buttonWifi.setBackgroundResource(R.drawable.bg_rounded_btn_blue)
                }
            }

        })

        bindingView.wifiInputPassEt.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if(bindingView.wifiInputNameEt.text.isEmpty() || bindingView.wifiInputPassEt.text.isEmpty()){
                    bindingView.buttonWifi.setBackgroundResource(R.drawable.bg_rounded_btn_gray)
                }else{
                    bindingView.buttonWifi.setBackgroundResource(R.drawable.bg_rounded_btn_blue)
                }
            }

        })
    }

    /**
     * Each known type sets all three flags to a different combination, so the layout can tell the
     * forms apart from the flags alone; an unknown or empty type sets none and leaves their prior
     * values.
     */
    private fun updateTypeVisibility() {
        when (qrType) {
            "createText" -> {
                viewModel.selected.value = true
                viewModel.visible.value = false
                viewModel.enabled.value = true
            }
            "createWif" -> {
                viewModel.selected.value = false
                viewModel.visible.value = true
                viewModel.enabled.value = true
            }
           "createWebSite" -> {
               viewModel.selected.value = true
               viewModel.visible.value = true
               viewModel.enabled.value = false
            }

       }
    }

    private fun onNavigationClick() = finish()

    /**
     * Button ids map to submitText, submitUrl and submitWifi; a button's gray look does not stop
     * its click.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            ScreenUtils.clickThrottled(v){
                when(v.id){
                    R.id.button_save ->{
                        submitText()
                    }

                    R.id.button_cancel ->{
                        submitUrl()
                    }

                    R.id.button_wifi ->{
                        submitWifi()
                    }

                }

            }
        }

    }
}
