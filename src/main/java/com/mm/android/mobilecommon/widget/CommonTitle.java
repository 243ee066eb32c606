package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.mobilecommon.databinding.MobileCommonWidgetCommonTitleBinding;

/**
 * The title bar of the screens: a left button, a second left button, the centre text, a right
 * button and a second right button, above a bottom line. A button shows an icon (drawn as its
 * background) or a text. Clicks report the button id: {@link #ID_LEFT}, {@link #ID_CENTER},
 * {@link #ID_RIGHT}, {@link #ID_RIGHT_2} or {@link #ID_LEFT_2}.
 */
public class CommonTitle extends RelativeLayout implements View.OnClickListener {

    public static final int ID_LEFT = 0;
    public static final int ID_CENTER = 1;
    public static final int ID_RIGHT = 2;
    public static final int ID_RIGHT_2 = 3;
    public static final int ID_LEFT_2 = 4;

    /**
     * Hears clicks on the title's buttons.
     */
    public interface OnTitleClickListener {
        void onCommonTitleClick(int id);
    }

    private final MobileCommonWidgetCommonTitleBinding binding;

    private OnTitleClickListener listener;

    public CommonTitle(Context context) {
        this(context, null);
    }

    public CommonTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = MobileCommonWidgetCommonTitleBinding.inflate(LayoutInflater.from(context), this, true);
        binding.llTitleLeft.setOnClickListener(this);
        binding.llTitleLeft2.setOnClickListener(this);
        binding.llTitleCenter.setOnClickListener(this);
        binding.llTitleRight.setOnClickListener(this);
        binding.llTitleRight2.setOnClickListener(this);
    }

    /**
     * Sets the left icon, the right button (an icon, or a text when a string resource is given)
     * and the centre text; 0 hides that part.
     */
    public void initView(int leftIconId, int rightIconId, int centerTextId) {
        setIconLeft(leftIconId);
        if (rightIconId != 0 && "string".equals(getResources().getResourceTypeName(rightIconId))) {
            setTitleRight(rightIconId);
        } else {
            setIconRight(rightIconId);
        }
        setTitleCenter(centerTextId);
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == binding.llTitleLeft) {
            listener.onCommonTitleClick(ID_LEFT);
        } else if (v == binding.llTitleCenter) {
            listener.onCommonTitleClick(ID_CENTER);
        } else if (v == binding.llTitleRight) {
            listener.onCommonTitleClick(ID_RIGHT);
        } else if (v == binding.llTitleRight2) {
            listener.onCommonTitleClick(ID_RIGHT_2);
        } else if (v == binding.llTitleLeft2) {
            listener.onCommonTitleClick(ID_LEFT_2);
        }
    }

    public void setIconLeft(int iconId) {
        setIcon(binding.llTitleLeft, binding.tvTitleLeft, iconId);
    }

    public void setIconRight(int iconId) {
        setIcon(binding.llTitleRight, binding.tvTitleRight, iconId);
    }

    public void setIconRight2(int iconId) {
        setIcon(binding.llTitleRight2, binding.tvTitleRight2, iconId);
    }

    /**
     * Same as {@link #setIconLeft}.
     */
    public void setTitleLeft(int iconId) {
        setIconLeft(iconId);
    }

    /**
     * Shows a text on the right button; 0 hides it.
     */
    public void setTitleRight(int textId) {
        setText(binding.llTitleRight, binding.tvTitleRight, textId);
    }

    public void setTitleCenter(int textId) {
        setText(binding.llTitleCenter, binding.tvTitleCenter, textId);
    }

    public void setTitleTextCenter(int textId) {
        setTitleCenter(textId);
    }

    public void setTitleTextCenter(String text) {
        binding.tvTitleCenter.setText(text);
        binding.llTitleCenter.setVisibility(VISIBLE);
    }

    /**
     * Shows a text instead of the left icon, in the given colour and text size resources.
     */
    public void setTitleLeftView(String text, int colorId, int textSizeId) {
        binding.tvTitleLeft.setBackground(null);
        binding.tvTitleLeft.setText(text);
        binding.tvTitleLeft.setTextColor(getResources().getColorStateList(colorId, getContext().getTheme()));
        binding.tvTitleLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(textSizeId));
        binding.llTitleLeft.setVisibility(VISIBLE);
    }

    public void setTextColorCenter(int colorId) {
        binding.tvTitleCenter.setTextColor(getResources().getColorStateList(colorId, getContext().getTheme()));
    }

    /**
     * @param colorId a colour or a colour selector resource
     */
    public void setTextColorRight(int colorId) {
        binding.tvTitleRight.setTextColor(getResources().getColorStateList(colorId, getContext().getTheme()));
    }

    public void setVisibleRight(int visibility) {
        binding.llTitleRight.setVisibility(visibility);
    }

    public void setVisibleRight2(int visibility) {
        binding.llTitleRight2.setVisibility(visibility);
    }

    public void setVisibleBottom(int visibility) {
        binding.vBottomLine.setVisibility(visibility);
    }

    public void setEnabled(boolean enabled, int id) {
        View button = button(id);
        if (button != null) {
            button.setEnabled(enabled);
            textOf(id).setEnabled(enabled);
        }
    }

    /**
     * Same as {@link #setEnabled(boolean, int)}.
     */
    public void setTitleEnabled(boolean enabled, int id) {
        setEnabled(enabled, id);
    }

    public void setTitleSelected(boolean selected, int id) {
        View button = button(id);
        if (button != null) {
            button.setSelected(selected);
            textOf(id).setSelected(selected);
        }
    }

    private View button(int id) {
        switch (id) {
            case ID_LEFT:
                return binding.llTitleLeft;
            case ID_CENTER:
                return binding.llTitleCenter;
            case ID_RIGHT:
                return binding.llTitleRight;
            case ID_RIGHT_2:
                return binding.llTitleRight2;
            case ID_LEFT_2:
                return binding.llTitleLeft2;
            default:
                return null;
        }
    }

    private TextView textOf(int id) {
        switch (id) {
            case ID_LEFT:
                return binding.tvTitleLeft;
            case ID_CENTER:
                return binding.tvTitleCenter;
            case ID_RIGHT:
                return binding.tvTitleRight;
            case ID_RIGHT_2:
                return binding.tvTitleRight2;
            default:
                return binding.tvTitleLeft2;
        }
    }

    /** Shows the icon; an id of a string shows that text instead (a save button, say). */
    private static void setIcon(View button, TextView view, int iconId) {
        if (iconId == 0) {
            button.setVisibility(GONE);
            return;
        }
        if ("string".equals(view.getResources().getResourceTypeName(iconId))) {
            setText(button, view, iconId);
            return;
        }
        view.setText(null);
        view.setBackgroundResource(iconId);
        button.setVisibility(VISIBLE);
    }

    private static void setText(View button, TextView view, int textId) {
        if (textId == 0) {
            button.setVisibility(GONE);
            return;
        }
        view.setBackground(null);
        view.setText(textId);
        button.setVisibility(VISIBLE);
    }
}
