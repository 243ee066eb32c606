/*
 * Scores a password on its length and on its mix of lowercase, uppercase, digit and other
 * characters, maps the score to one of four levels, and shows that level as a label and three
 * colored bars. updatePassword stores the text and passes the result of evaluateStrength to
 * updateStrengthView. updateStrengthView sets the label, colors the level word through
 * showHighlightedText and highlightMatch, and paints one bar from each entry of the result's color
 * list. Becoming visible and each isPasswordValid call score the stored password again, so nothing
 * is cached.
 */
package com.mm.android.usermodule.verifylogin.view

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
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
import com.mm.android.mobilecommon.verifylogin.utils.Utils
import com.mm.android.usermodule.databinding.LayoutViewPasswordStrengthBinding
import java.util.Locale

class PasswordStrengthVerificationView : ConstraintLayout {

    /** level status colors */
    private val levelDefault: List<Int>
        get() = listOf(
            resources.getColor(R.color.neutral_bg_6_normal),
            resources.getColor(R.color.neutral_bg_6_normal),
            resources.getColor(R.color.neutral_bg_6_normal)
        )
    private val levelWeak: List<Int>
        get() = listOf(
            Color.parseColor("#FF4C39"),
            resources.getColor(R.color.neutral_bg_6_normal),
            resources.getColor(R.color.neutral_bg_6_normal)
        )
    private val levelMedium: List<Int>
        get() = listOf(
            Color.parseColor("#FF8400"),
            Color.parseColor("#F8782D"),
            resources.getColor(R.color.neutral_bg_6_normal)
        )
    private val levelStrong: List<Int>
        get() = listOf(Color.parseColor("#06BC00"), Color.parseColor("#06BC00"), Color.parseColor("#06BC00"))

    private val context: Context

    /** Password strength levels level */
    enum class SMBPasswordLevel(val value: Int) {
        DEFAULT(0),
        WEAK(1),
        MEDIUM(2),
        STRONG(3)
    }

    /**
     * Mutable holder that evaluateStrength fills in. The score runs from 0 to 95: 25 for length,
     * 20 for case, 20 for digits, 25 for symbols and 5 for the mix bonus. The default colors come
     * from the application resources through Utils.getApp(). The color list must keep three
     * entries, because updateStrengthView reads indexes 0 to 2.
     */
    class StrengthResult(
        var score: Int = 0,
        var isValid: Boolean = false,
        var levelType: SMBPasswordLevel = SMBPasswordLevel.DEFAULT,
        var colorList: List<Int> = listOf(
            Utils.getApp().resources.getColor(R.color.neutral_bg_6_normal),
            Utils.getApp().resources.getColor(R.color.neutral_bg_6_normal),
            Utils.getApp().resources.getColor(R.color.neutral_bg_6_normal)
        )
    )

    /**
     * As a property initializer this runs before the constructor body, and it inflates the layout
     * straight into this view.
     */
    private val binding = LayoutViewPasswordStrengthBinding.bind(
        LayoutInflater.from(getContext()).inflate(R.layout.layout_view_password_strength, this)
    )

    /**
     * Starts empty, which scores as DEFAULT. Becoming visible and isPasswordValid both re-evaluate
     * this value.
     */
    var password: String? = ""

    /**
     * Judgment rules strength Check.
     */
    private fun evaluateStrength(argReference: String?): StrengthResult {
        // Null gives the same result as an empty string: DEFAULT, score 0 and isValid false.
        if (argReference == null) {
            val result = StrengthResult()
            result.levelType = SMBPasswordLevel.DEFAULT
            result.colorList = levelDefault
            return result
        } else {
            val nLength = argReference.length
            // Length score
            var nScores = if (1 <= nLength && nLength < 5) 5 else if (5 <= nLength && nLength < 8) 10 else if (nLength >= 8) 25 else 0
            var nLowerCaseNum = 0
            var nUpperCaseNum = 0
            var nDigitNum = 0
            var nSymbolNum = 0
            // uppercase, lowercase and numbers
            val ch: CharArray = argReference.toCharArray()

            // Each character is counted by class, and digits are checked apart from the case
            // branch. A letter that is neither lowercase nor uppercase counts in no class, because
            // isLetter also keeps it out of the symbols.
            for (i in ch.indices) {
                if (Character.isLowerCase(ch[i]))  //Lowercase check.
                {
                    nLowerCaseNum += 1
                } else if (Character.isUpperCase(ch[i])) //Upper case check.
                    nUpperCaseNum += 1
                //Digital check.
                if (Character.isDigit(ch[i])) nDigitNum += 1

                //Special character verification.
                if (!Character.isLetter(ch[i]) && !Character.isDigit(ch[i])) nSymbolNum += 1
            }
            var nCombinationNum = 0


            // Letters, digits and symbols each add to nCombinationNum at most once. For example,
            // "abcdefg1" scores 25 for length, 10 for lowercase only, 10 for one digit and 2 for
            // the letters-plus-digit bonus, 47 in all, with two combinations.
            if (nLowerCaseNum > 0 && nUpperCaseNum > 0) {
                nScores += 20
                nCombinationNum += 1
            } else if (nLowerCaseNum > 0 || nUpperCaseNum > 0) {
                nScores += 10
                nCombinationNum += 1
            }
            //Digital check.
            if (nDigitNum > 1) {
                nScores += 20
                nCombinationNum += 1
            } else if (nDigitNum == 1) {
                nScores += 10
                nCombinationNum += 1
            }

            //Special character verification.
            if (nSymbolNum > 1) {
                nScores += 25
                nCombinationNum += 1
            } else if (nSymbolNum == 1) {
                nScores += 10
                nCombinationNum += 1
            }
            // Password password rules 4 combination, plus 5 points
            if (nLowerCaseNum > 0 && nUpperCaseNum > 0 && nDigitNum > 0 && nSymbolNum > 0) {
                nScores += 5
            } else if ((nLowerCaseNum > 0 || nUpperCaseNum > 0) && nDigitNum > 0 && nSymbolNum > 0) {
                nScores += 3
            } else if ((nLowerCaseNum > 0 || nUpperCaseNum > 0) && nDigitNum > 0) {
                nScores += 2
            }
            val result = StrengthResult()
            result.score = nScores
            // Validity is separate from level: it needs a length of 8 to 32 and at least two of
            // the three groups. So "abcdefg1" is valid but WEAK at 47, while "abcdefgh" (35, one
            // group) is neither valid nor above WEAK.
            result.isValid = (8 <= nLength && nLength < 33 && nCombinationNum > 1)
            if (nScores == 0 || nLength == 0) {
                result.levelType = SMBPasswordLevel.DEFAULT
                result.colorList = levelDefault
            } else if (!PasswordStrengthHelper.getLegal4(argReference) || 1 <= nScores && nScores < 50) {
                // Password rules are not in line with the 4 possible point strengths
                result.levelType = SMBPasswordLevel.WEAK
                result.colorList = levelWeak
            } else if (nScores < 70) {
                result.levelType = SMBPasswordLevel.MEDIUM
                result.colorList = levelMedium
            } else {
                result.levelType = SMBPasswordLevel.STRONG
                result.colorList = levelStrong
            }
            return result
        }
    }

    private fun updateStrengthView(result: StrengthResult) {
        // Switches on the enum's numeric value, so DEFAULT (0) falls to the else string.
        val level = when (result.levelType.value) {
            1 -> resources.getString(StringRes2.device_force_change_pwd_weak)
            2 -> resources.getString(StringRes2.telrilor_config_sound_middle)
            3 -> resources.getString(StringRes2.device_force_change_pwd_strong)
            else -> resources.getString(StringRes2.alarm_operation_please_select_country_split)
        }
        // The label is the prefix string followed by the level word. That word is then searched
        // for in this text so it can be colored.
        binding.tvPasswordStrength.text = "${resources.getString(StringRes2.PasswordStrength)}$level"
        // Uses the first bar's color, so the level word matches the leftmost bar.
        showHighlightedText(binding.tvPasswordStrength, level, result.colorList[0])
        binding.strengthBarFirst.setBackgroundColor(result.colorList[0])
        binding.strengthBarSecond.setBackgroundColor(result.colorList[1])
        binding.strengthBarThird.setBackgroundColor(result.colorList[2])
        invalidate()
    }


    private fun showHighlightedText(labelID: TextView, wordToHighlight: String, color: Int) {
        // Determine if it is: '-',
        val highLight: Int
        var cHighLight = '-'
        // A level word of exactly "-" is drawn in a fixed color instead of the level color.
        if (cHighLight.toString() == wordToHighlight) {
            highLight = Color.parseColor("#CFCFCF")
        } else {
            highLight = color
        }
        val tv = labelID.text.toString()
        val ss = SpannableString(tv)
        highlightMatch(ss, wordToHighlight, highLight)
        // A ClickableSpan gets taps only when its TextView has a LinkMovementMethod.
        // HighlightClickSpan's onClick body is empty.
        labelID.movementMethod = LinkMovementMethod.getInstance()
        labelID.text = ss
    }

    private fun highlightMatch(ss: SpannableString, wordToHighlight: String, color: Int) {
        // Both strings are uppercased with Locale.ROOT, so the search ignores case without
        // depending on the device locale. Only the first match is spanned, and no match leaves the
        // text uncolored.
        val wordToHighlightUpper = wordToHighlight.uppercase(Locale.ROOT)
        val strUpper = ss.toString().uppercase(Locale.ROOT)
        val firstMatchIndex = strUpper.indexOf(wordToHighlightUpper)
        if (firstMatchIndex >= 0) {
            ss.setSpan(HighlightClickSpan(color), firstMatchIndex, (firstMatchIndex + wordToHighlightUpper.length), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Removes the link underline and draws the span in the given color in place of the default
     * link color.
     */
    abstract class ColoredClickableSpan(private val color: Int) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.color = color
            ds.drawableState = IntArray(1)
        }
    }

    class HighlightClickSpan(color: Int) : ColoredClickableSpan(color) {
        override fun onClick(widget: View) {
        }
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Both shorter constructors delegate here, so this is the only place context is set.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.context = context
    }

    /**
     * Whether the password is valid
     */
    fun isPasswordValid(): Boolean {
        // Scores the stored password again on every call instead of reading the last displayed
        // state.
        return evaluateStrength(password).isValid
    }

    fun updatePassword(pwd: String?) {
        password = pwd
        updateStrengthView(evaluateStrength(pwd))
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Redraws from the stored password each time the view turns VISIBLE; other visibility
        // values leave the display as it is.
        if (visibility == VISIBLE) {
            updatePassword(password)
        }
    }

}
