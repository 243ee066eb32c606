/*
 * Scores a password and shows the result as a strength label and three colored bars.
 * updatePassword stores the value, evaluateStrength turns it into a StrengthResult with score,
 * validity, level and three color strings, and applyStrength writes the label and bar colors into
 * the bound views. The stored value is scored again whenever the view becomes visible.
 */
package com.mm.android.usermodule.verifylogin.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mm.android.DMSSVDP.R
import app.resources2.StringRes2
import com.mm.android.mobilecommon.verifylogin.utils.PasswordStrengthHelper
import com.mm.android.usermodule.databinding.LayoutViewPasswordStrengthBinding
import java.util.Locale

public class PwdPasswordStrengthVerificationView @JvmOverloads constructor(
    private val context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * inflate with this as root attaches the layout to this view and returns this, which bind then
     * wraps.
     */
    private val binding:LayoutViewPasswordStrengthBinding = LayoutViewPasswordStrengthBinding.bind(
        LayoutInflater.from(context)
            .inflate(R.layout.layout_view_password_strength, this)
    )
    var password:String? = ""


    // 按长度、字母大小写、数字和符号的数量及组合计算得分
    private fun evaluateStrength(pwd: String?): StrengthResult {
        val result = StrengthResult()
        // Null skips scoring, leaving score 0 and isValid false.
        if (pwd == null) {
            result.level = SMBPasswordLevel.DEFAULT
            result.styleList = listOf("#E7E7E7E6","#E7E7E7E6","#E7E7E7E6")
            return result
        }
        var score = 0
        val length = pwd.length

        // An empty string earns no length points.
        if (length in 1..4) score += 5
        else if (length in 5..7) score += 10
        else if (length >= 8) score += 25

        var hasLower = false; var hasUpper = false; var digits = 0; var symbols = 0
        for (c in pwd) {
            // A letter with no case counts only toward length; any character that is neither
            // letter nor digit, spaces included, counts as a symbol.
            when {
                c.isLowerCase() -> hasLower = true
                c.isUpperCase() -> hasUpper = true
            }
            if (c.isDigit()) digits++
            if (!c.isLetter() && !c.isDigit()) symbols++
        }

        // typeCount counts the categories present among letters, digits and symbols, from 0 to 3;
        // the highest reachable score is 25+20+20+25+5 = 95.
        var typeCount = 0
        if (hasLower && hasUpper) { score += 20; typeCount++ }
        else if (hasLower || hasUpper) { score += 10; typeCount++ }

        if (digits > 1) { score += 20; typeCount++ }
        else if (digits == 1) { score += 10; typeCount++ }


        if (symbols > 1) { score += 25; typeCount++ }
        else if (symbols == 1) { score += 10; typeCount++ }

        if (hasLower && hasUpper && digits>0 && symbols > 0) {
            score += 5
        } else if ((hasLower || hasUpper) && (digits > 0) && (symbols > 0)) {
            score += 3
        } else if ((hasLower || hasUpper) && (digits > 0)) {
            score += 2
        }

        result.score = score
        // Validity needs 8 to 32 characters and at least two categories, whatever level is chosen
        // below.
        result.isValid = length in 8..32 && typeCount > 1

        // Past this test the score is positive, so score !in 1..49 means 50 or more, and medium or
        // strong also needs getLegal4 to accept the password. Example: "Abc12345!" scores
        // 25+20+20+10+5 = 80 and is strong if getLegal4 passes, while "abcd" scores 5+10 = 15 and
        // is weak.
        if (score == 0 || length == 0) {
            result.level = SMBPasswordLevel.DEFAULT
            result.styleList = listOf("#E7E7E7E6","#E7E7E7E6","#E7E7E7E6")
        } else if (PasswordStrengthHelper.getLegal4(pwd) && score !in 1..49) {
            if (score >= 70) {
                result.level = SMBPasswordLevel.STRONG
                result.styleList = listOf("#06BC00","#27D05A","#27D05A")
            } else {
                result.level = SMBPasswordLevel.MEDIUM
                result.styleList = listOf("#FF8400","#F8782D","#E7E7E7E6")
            }
        } else {
            result.level = SMBPasswordLevel.WEAK
            result.styleList = listOf("#FF4C39","#E7E7E7E6","#E7E7E7E6")
        }
        return result
    }

    /**
     * The span recolors its text without underline; HighlightClickSpan's onClick is empty, so taps
     * do nothing.
     */
    abstract class ColorClickSpan(private val color: Int) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.color = color
            ds.drawableState = IntArray(1)
        }
    }

    public class HighlightClickSpan(color: Int) : ColorClickSpan(color) {
        override fun onClick(widget: View) {}
    }

    /**
     * Upper-cases both strings with Locale.ROOT to match case-insensitively and marks only the
     * first occurrence; no match leaves the text unmarked.
     */
    private fun highlightMatch(spannable: SpannableString, subText: String, color: Int) {
        val upperSub = subText.uppercase(Locale.ROOT)
        val startIndex = spannable.toString().uppercase(Locale.ROOT).indexOf(upperSub, 0)
        if (startIndex >= 0) {
            spannable.setSpan(
                HighlightClickSpan(color),
                startIndex,
                startIndex + upperSub.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun applyHighlight(textView: TextView, text: String, color: String) {
        var targetColor = Color.parseColor(color)
        if (text == "-") targetColor = Color.parseColor("#CFCFCF") // 默认灰色

        // Reads the text already on the view, so the caller must set it first.
        val fullText = textView.text.toString()
        val spannable = SpannableString(fullText)
        highlightMatch(spannable, text, targetColor)

        // LinkMovementMethod lets the TextView route touches to clickable spans.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = spannable
    }

    private fun applyStrength(result: StrengthResult) {
        // DEFAULT and any unknown value share one label resource.
        val level = resources.getString(
            when (result.level.getValue()) {
                0 -> StringRes2.alarm_operation_please_select_country_split
                1 -> StringRes2.device_force_change_pwd_weak
                2 -> StringRes2.telrilor_config_sound_middle
                3 -> StringRes2.device_force_change_pwd_strong
                else -> StringRes2.alarm_operation_please_select_country_split
            }
        )

        binding.tvPasswordStrength.text = resources.getString(StringRes2.PasswordStrength) + level
        // The level text is colored with the first bar's color; the search runs over prefix plus
        // level, so the first occurrence in that combined text is the one marked.
        applyHighlight(binding.tvPasswordStrength, level, result.styleList[0])

        // Every list evaluateStrength sets has exactly three entries, one per bar.
        binding.viewLevel1.setBackgroundColor(Color.parseColor(result.styleList[0]))
        binding.viewLevel2.setBackgroundColor(Color.parseColor(result.styleList[1]))
        binding.viewLevel3.setBackgroundColor(Color.parseColor(result.styleList[2]))
        invalidate()
    }

    public enum class SMBPasswordLevel(private val value: Int) {
        DEFAULT(0),
        WEAK(1),
        MEDIUM(2),
        STRONG(3);
        fun getValue() = value
    }

    public class StrengthResult(
        var score: Int = 0,           // 密码强度得分（0~100）
        var isValid: Boolean = false, // 密码是否合法
        var level: SMBPasswordLevel = SMBPasswordLevel.DEFAULT,
        var styleList: List<String> = listOf("#F3F3F3","#F3F3F3","#F3F3F3")
    )

    public fun updatePassword(password: String?) {
        this.password = password
        applyStrength(evaluateStrength(password))
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only becoming visible triggers a refresh; hiding changes nothing.
        if (visibility == View.VISIBLE) {
            updatePassword(password)
        }
    }
}
