/*
 * A one-time-code entry widget: styled attributes set the cell count, sizes, colours and input
 * type. A centred horizontal row of single-character text cells is built, and a bordered frame the
 * size of one cell holds a transparent edit text that takes all typing. Typed or pasted text goes
 * to pasteCode, which fills cells in order through inputCode and slides the frame with
 * updateFocus. The delete key clears cells backwards. inputIndex is the shared position of the
 * next empty cell, and observeComplete gets the joined code once every cell is filled.
 */
package com.mm.android.usermodule.verifylogin.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import resource.R
import com.mm.android.mobilecommon.verifylogin.extensions.color
import com.mm.android.mobilecommon.verifylogin.network.smb.dimen2px
import com.mm.android.mobilecommon.verifylogin.widget.TextWatcherAdapter

@SuppressLint("SetTextI18n")
class VerifyCodeInputView @JvmOverloads constructor(private val context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var codeNumber = 0

    private var inputType = InputType.TYPE_CLASS_NUMBER

    /**
     * View id of the row container and the base for cell ids: cell i (1-based) gets this value
     * plus i, and the focus frame's constraints refer to it.
     */
    private val idLayoutContainer = 1073741823

    /**
     * Index of the next cell to fill, kept within 0..codeViews.size; inputCode raises it,
     * deleteLastChar lowers it and clearCode resets it to 0.
     */
    private var inputIndex = 0

    private val codeViews = ArrayList<TextView>()

    private lateinit var inputText: VerifyCodeInputEditText

    private lateinit var focusView: RelativeLayout

    /**
     * Called from updateFocus with the text of all cells joined in order, whenever no cell is
     * blank.
     */
    var observeComplete: ((code: String) -> Unit)? = null

    init {
        initAttrs(context, attrs, defStyleAttr)
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerifyCodeInputView, defStyleAttr, 0)
        // With no code_number attribute the view builds six cells.
        codeNumber = typedArray.getInteger(R.styleable.VerifyCodeInputView_code_number, 6)
        // code_type 0 selects numeric input and any other value selects text input, as worked out
        // below.
        val inputMode: Int = typedArray.getInteger(R.styleable.VerifyCodeInputView_code_type, 0)

        val isPassword = typedArray.getBoolean(R.styleable.VerifyCodeInputView_input_password, false)
        val codeViewWidth = typedArray.getDimensionPixelOffset(R.styleable.VerifyCodeInputView_view_width, dimen2px(R.dimen.dp_44))
        val codeViewHeight = typedArray.getDimensionPixelOffset(R.styleable.VerifyCodeInputView_view_height, dimen2px(R.dimen.dp_44))
        val codeTextColor = typedArray.getColor(R.styleable.VerifyCodeInputView_text_color, context.color(R.color.neutral_fg_1_normal))
        val codeTextSize = typedArray.getDimensionPixelOffset(R.styleable.VerifyCodeInputView_text_size, dimen2px(R.dimen.sp_18))
        val codeViewSpacing = typedArray.getDimensionPixelOffset(R.styleable.VerifyCodeInputView_view_spacing, dimen2px(R.dimen.dp_10))
        val codeViewBgColor = typedArray.getColor(R.styleable.VerifyCodeInputView_view_background, context.color(R.color.neutral_bg_6_normal))
        val codeViewCorner = typedArray.getDimensionPixelOffset(R.styleable.VerifyCodeInputView_view_radius, dimen2px(R.dimen.dp_4))
        val codeViewFocusBgColor = typedArray.getColor(R.styleable.VerifyCodeInputView_focus_border_color, context.color(R.color.brand_stroke_1_normal))
        val codeViewFocusBgWidth = typedArray.getDimensionPixelOffset(R.styleable.VerifyCodeInputView_focus_border_width, dimen2px(R.dimen.dp_1))
        typedArray.getDimensionPixelOffset(R.styleable.VerifyCodeInputView_cursor_width, dimen2px(R.dimen.dp_2))
        typedArray.getDimensionPixelOffset(R.styleable.VerifyCodeInputView_cursor_height, dimen2px(R.dimen.dp_22))
        val inputCodeCursorColor = typedArray.getColor(R.styleable.VerifyCodeInputView_cursor_color, context.color(R.color.brand_stroke_1_normal))
        typedArray.recycle()
        inputType = if(inputMode == 0) InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT
        // Password mode ORs in the variation for the chosen class, e.g. numeric plus password
        // gives TYPE_CLASS_NUMBER or TYPE_NUMBER_VARIATION_PASSWORD.
        if (isPassword) {
            inputType = inputType or (if (inputMode == 0) InputType.TYPE_NUMBER_VARIATION_PASSWORD else InputType.TYPE_TEXT_VARIATION_PASSWORD)
        }
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, codeViewHeight)  // 宽度撑满, 高度为 codeViewHeight
        layoutParams.topToTop = ConstraintSet.PARENT_ID
        // Constraining both top and bottom to the parent centres the row vertically.
        layoutParams.bottomToBottom = ConstraintSet.PARENT_ID
        // 容器
        val layoutContainer = LinearLayout(context).also { layout ->
            layout.orientation = LinearLayout.HORIZONTAL
            layout.gravity = Gravity.CENTER
            // An explicit id is needed so that the focus frame's layout params can be constrained
            // to this container.
            layout.id = idLayoutContainer
        }
        addView(layoutContainer, layoutParams)
        // 创建显示验证码的 codeTextView
        for (i in 1 .. codeNumber) {
            // 输入项的布局参数
            val codeViewLayoutParams = LinearLayout.LayoutParams(codeViewWidth, codeViewHeight)
            val codeTextView = AppCompatTextView(context).also { code ->
                code.inputType = inputType
                code.setTextColor(codeTextColor)
                // Each cell shows at most one character, which matches inputCode writing one
                // character per cell.
                code.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(1))
                code.gravity = Gravity.CENTER
                code.setTextSize(TypedValue.COMPLEX_UNIT_PX, codeTextSize.toFloat())
                GradientDrawable().apply {
                    setColor(codeViewBgColor)
                    cornerRadius = codeViewCorner.toFloat()
                    code.background = this
                }
                code.id = idLayoutContainer + i
            }
            layoutContainer.addView(codeTextView, codeViewLayoutParams)
            // Spacers go only between cells, so six cells get five spacers, and the centred row is
            // 6 × width + 5 × spacing wide.
            if (i < codeNumber){
                val codeViewLayoutParams = LinearLayout.LayoutParams(codeViewSpacing, codeViewHeight)
                val space = Space(context)
                layoutContainer.addView(space, codeViewLayoutParams)
            }
            codeViews.add(codeTextView)
        }
        // 输入项的焦点背景
        focusView = RelativeLayout(context).apply {
            background = GradientDrawable().apply {
                this.setStroke(codeViewFocusBgWidth, codeViewFocusBgColor)
                this.cornerRadius = codeViewCorner.toFloat()
                this.setColor(Color.TRANSPARENT)
            }
        }
        // The frame matches one cell and starts at the container's start edge, so setting
        // translationX to a cell's x, which is measured inside the container, places it exactly
        // over that cell.
        val layoutParams1 = LayoutParams(codeViewWidth, codeViewHeight)
        layoutParams1.startToStart = idLayoutContainer
        layoutParams1.topToTop = idLayoutContainer
        layoutParams1.bottomToBottom = idLayoutContainer
        // 输入框
        inputText = VerifyCodeInputEditText(context).also { input ->
            input.setBackgroundColor(Color.TRANSPARENT)
            input.inputType = inputType
            input.isFocusable = true
            input.isFocusableInTouchMode = true
            input.gravity = Gravity.CENTER
            input.setTextColor(inputCodeCursorColor)
            input.gravity = Gravity.CENTER
            input.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(6))
            input.setTextSize(TypedValue.COMPLEX_UNIT_PX, codeTextSize.toFloat())
            input.isCursorVisible = true
        }
        setupPasteCallback() // 初始化粘贴回调

        // Whatever the hidden edit text receives is moved into the cells; pasteCode then empties
        // the edit text, which fires this watcher again with blank text that the takeIf check
        // ignores.
        inputText.addTextChangedListener(TextWatcherAdapter(afterChanged = { s ->
            // 输入框内容去掉首尾空白后, 非空则按粘贴内容填入
            s.toString().trim().takeIf { !it.isBlank() }?.let { pasteCode(it) }
        }))
        // The edit text is emptied after every input, so the code lives only in the cells and
        // deletion has to act on them here.
        inputText.delKeyEventListener = {
            deleteLastChar()
        }
        // 添加输入框到 focusView 内
        val layoutParams2 = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        focusView.addView(inputText, layoutParams2)
        addView(focusView, layoutParams1)
        // Posting defers the focus request until the view has been attached and laid out.
        inputText.post {
            inputText.requestFocus()
        }

        focusView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                focusView.removeOnLayoutChangeListener(this)
            }
        })
    }

    /**
     * 初始化粘贴回调
     */
    private fun setupPasteCallback() {
        // Pasted content takes the same path as typed text, so it is trimmed to the remaining
        // cells in the same way.
        inputText.pasteCallback = { content ->
            pasteCode(content)
        }
    }

    /**
     * 在当前位置填入一个字符
     */
    private fun inputCode(code: String) {
        // Once every cell is filled, further characters are dropped.
        if (inputIndex >= codeViews.size) return
        codeViews[inputIndex].text = code
        inputIndex++
    }

    /**
     * 删除光标前面的字符，自动重新计算焦点位置
     */
    private fun deleteLastChar() {
        if (inputIndex < 1) return
        // The index is decremented before use, e.g. with inputIndex 3 cell 2 is cleared and the
        // index becomes 2, so the frame moves back to that cell.
        codeViews[--inputIndex].text = ""
        updateFocus()
    }

    /**
     * 更新输入框焦点位置, 输入完成则触发 observeComplete
     */
    private fun updateFocus(duration: Long = 100L) {
        when {
            // Completion is judged by counting non-blank cells rather than by inputIndex. When it
            // is reached, the frame snaps to the first cell without animation and the cursor is
            // hidden.
            countInputCode() >= codeNumber -> {
                val firstCodeViewX = codeViews.first().x
                focusView.translationX = firstCodeViewX
                val stringBuilder = StringBuilder()
                for (codeText in codeViews) {
                    stringBuilder.append(codeText.text)
                }
                observeComplete?.invoke(stringBuilder.toString())
                inputText.isCursorVisible = false
            }
            else -> {
                // While the code is incomplete, the cursor is shown again and the frame animates
                // to the next empty cell.
                inputText.isCursorVisible = true
                if (inputIndex < 0 || inputIndex >= codeViews.size) return
                val codeViewX = codeViews[inputIndex].x
                focusView.animate()
                    .translationX(codeViewX)
                    .setDuration(duration)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .start()
            }
        }
    }

    /**
     * Blank text counts as empty, so a cell holding only whitespace is not counted.
     */
    private fun countInputCode() = codeViews.count { !it.text.isNullOrBlank() }

    /**
     * 逐个字符填入, 超出剩余位数的部分截掉
     */
    private fun pasteCode(code: String) {
        // If every cell is already filled, the input is ignored, so observeComplete does not fire
        // again.
        if (countInputCode() >= codeNumber) return
        // Clearing first means the next keystroke arrives as a lone new character, not appended to
        // earlier text.
        inputText.setText("")
        var content = code
        // Extra characters beyond the free cells are cut off, e.g. with six cells and four filled,
        // pasting "123456" keeps only "12".
        if (content.length > codeNumber - countInputCode()) {
            content = content.take(codeNumber - countInputCode())
        }
        for (char in content) {
            inputCode(char.toString())
            // Calling updateFocus after each character moves the frame step by step, and the call
            // after the last free cell fires observeComplete.
            updateFocus()
        }
    }

    /**
     * 清除验证码
     */
    fun clearCode() {
        codeViews.forEach { textView ->
            textView.setText("")
        }
        // Resetting the index while every cell is empty makes updateFocus take its incomplete
        // branch and animate the frame back to cell 0 over 300 ms.
        inputIndex = 0
        val duration = 300L
        updateFocus(duration)
    }

    /**
     * 尝试获取焦点
     */
    fun focusInput() {
        // The focus request is posted so that it also works when called before the view has been
        // laid out.
        inputText.post {
            inputText.requestFocus()
        }
    }
}
