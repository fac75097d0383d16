package app.util2

import androidx.lifecycle.MutableLiveData
import java.util.regex.Pattern

/**
 * Returns a new MutableLiveData holding value and leaves the receiver unchanged. Assigning value must
 * happen on the main thread.
 */
fun <T> MutableLiveData<T>.withValue(value: T): MutableLiveData<T> {
    return MutableLiveData<T>().also { it.value = value }
}

fun isUrl(str: String?): Boolean {
    if (str.isNullOrEmpty()) return false
    // The scheme must be lowercase, and anything at all may follow "://".
    val pattern = Pattern.compile("^(http|https|ftp)(://).+\$")
    return pattern.matcher(str!!).matches()
}

/**
 * ASCII punctuation first, followed by the full-width forms.
 */
val punctuations = arrayOf(',', '.', '?', '!', ';', '"', '\'', '<', '>', '(', ')', '[', ']', '{', '}',
        '，'/*,*/, '。'/*.*/, '？'/*?*/, '！'/*!*/, '；'/*;*/, '“'/*"*/, '”'/*"*/, '‘'/*'*/, '’'/*'*/,
        '《'/*<*/, '》'/*>*/, '（'/*(*/, '）'/*)*/, '【'/*[*/, '】'/*]*/)
