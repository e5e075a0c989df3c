/*
 * Translates between layout resource ids and the binding classes generated for them. getDataBinder
 * switches on a layout id and constructs the matching binding around the inflated root view,
 * returning null for ids it does not know. getLayoutId goes the other way: it turns a root view's
 * tag into a layout id by reading the static int field of R.layout whose name sits between the
 * prefix and the last underscore. convertBrIdToString resolves a BR id against a one-entry table,
 * so only id 0 has a name.
 */
package android.databinding;

import android.view.View;

import com.solderia.hater.R;
import com.solderia.hater.binding.ChatConversationFragmentBinding;
import com.solderia.hater.binding.ChatOverviewFragmentBinding;
import com.solderia.hater.binding.ChooseGifFragmentBinding;
import com.solderia.hater.binding.CreateCardFragmentBinding;
import com.solderia.hater.binding.DaterModeCardBinding;
import com.solderia.hater.binding.DaterModeFragmentBinding;
import com.solderia.hater.binding.FillBlankFragmentBinding;
import com.solderia.hater.binding.FragmentHateTopicListBinding;
import com.solderia.hater.binding.FragmentHaterModeBinding;
import com.solderia.hater.binding.FragmentHaterModeSingleBinding;
import com.solderia.hater.binding.FragmentNoConnectionBinding;
import com.solderia.hater.binding.HaterListDialogBinding;
import com.solderia.hater.binding.HaterModeCardBinding;
import com.solderia.hater.binding.HomeBinding;
import com.solderia.hater.binding.ImageTextButtonBinding;
import com.solderia.hater.binding.LoaderImageBinding;
import com.solderia.hater.binding.LoginActivityBinding;
import com.solderia.hater.binding.MainActivityBinding;
import com.solderia.hater.binding.MessageEditBinding;
import com.solderia.hater.binding.ModeSwitchBinding;
import com.solderia.hater.binding.ProfileFragmentBinding;
import com.solderia.hater.binding.ReplaceTopHatesFragmentBinding;
import com.solderia.hater.binding.SettingsBinding;
import com.solderia.hater.binding.SignUpFragmentBinding;
import com.solderia.hater.binding.TopHatesListFragmentBinding;
import com.solderia.hater.binding.TutorialDaterModeCardBinding;
import com.solderia.hater.binding.TutorialHaterModeCardBinding;
import com.solderia.hater.binding.TwoButtonBinding;
import com.solderia.hater.binding.UserMatchFragmentBinding;

/**
 * The table from layout to binding class that the data binding build step generates and that
 * DataBindingUtil creates: one case for each layout whose root carries the tag
 * "layout/NAME_0".
 */
class DataBinderMapper {
    /** The app's minSdkVersion, which ViewDataBinding reads. */
    static final int TARGET_MIN_SDK = 19;

    /** BR ids by value; the bindings notify by literal id and declare no variables by name. */
    private static final String[] BR_KEYS = {"_all"};

    /**
     * Each call constructs a new binding from the shared component and the root view, and nothing
     * is cached, so binding the same view twice yields two separate objects.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_main:
                return new MainActivityBinding(bindingComponent, view);
            // Binding class names do not follow the layout file names here (this dialog layout
            // gets TwoButtonBinding), so renaming a layout or a binding means editing its case by
            // hand.
            case R.layout.dialog_hater_feel:
                return new TwoButtonBinding(bindingComponent, view);
            case R.layout.dialog_send_message:
                return new MessageEditBinding(bindingComponent, view);
            case R.layout.empty_view:
                return new ImageTextButtonBinding(bindingComponent, view);
            case R.layout.fragment_no_connection:
                return new FragmentNoConnectionBinding(bindingComponent, view);
            case R.layout.view_global_mode_switch:
                return new ModeSwitchBinding(bindingComponent, view);
            case R.layout.view_hate_circle_loader:
                return new LoaderImageBinding(bindingComponent, view);
            case R.layout.activity_login:
                return new LoginActivityBinding(bindingComponent, view);
            case R.layout.fragment_sign_up:
                return new SignUpFragmentBinding(bindingComponent, view);
            case R.layout.fragment_profile:
                return new ProfileFragmentBinding(bindingComponent, view);
            case R.layout.activity_settings:
                return new SettingsBinding(bindingComponent, view);
            case R.layout.card_hatermode:
                return new HaterModeCardBinding(bindingComponent, view);
            case R.layout.card_tutorial_hatermode:
                return new TutorialHaterModeCardBinding(bindingComponent, view);
            case R.layout.fragment_create_card:
                return new CreateCardFragmentBinding(bindingComponent, view);
            case R.layout.fragment_hate_topic_list:
                return new FragmentHateTopicListBinding(bindingComponent, view);
            case R.layout.fragment_hater_mode_single:
                return new FragmentHaterModeSingleBinding(bindingComponent, view);
            case R.layout.fragment_top_hates_list:
                return new TopHatesListFragmentBinding(bindingComponent, view);
            case R.layout.home:
                return new HomeBinding(bindingComponent, view);
            case R.layout.dialog_hater_list:
                return new HaterListDialogBinding(bindingComponent, view);
            case R.layout.fragment_choose_gif:
                return new ChooseGifFragmentBinding(bindingComponent, view);
            case R.layout.fragment_hater_mode:
                return new FragmentHaterModeBinding(bindingComponent, view);
            case R.layout.fragment_replace_top_hates:
                return new ReplaceTopHatesFragmentBinding(bindingComponent, view);
            case R.layout.card_datermode:
                return new DaterModeCardBinding(bindingComponent, view);
            case R.layout.card_tutorial_datermode:
                return new TutorialDaterModeCardBinding(bindingComponent, view);
            case R.layout.fragment_dater_mode:
                return new DaterModeFragmentBinding(bindingComponent, view);
            case R.layout.fragment_user_match:
                return new UserMatchFragmentBinding(bindingComponent, view);
            case R.layout.fragment_chat_conversation:
                return new ChatConversationFragmentBinding(bindingComponent, view);
            case R.layout.fragment_chat_overview:
                return new ChatOverviewFragmentBinding(bindingComponent, view);
            case R.layout.fragment_fill_blank:
                return new FillBlankFragmentBinding(bindingComponent, view);
        }
        // Any id without a case falls through to null, including the 0 that getLayoutId returns
        // for an unrecognised tag, so callers must handle a missing binding.
        return null;
    }

    /** No layout here has a merge root, so none binds several root views. */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The views array and the layout id are ignored, and every call returns null.
        return null;
    }

    /** The layout id for a root tag "layout/NAME_0", or 0 when no layout has that name. */
    public int getLayoutId(String tag) {
        // The last underscore ends the name, so inner underscores survive: for
        // "layout/fragment_hater_mode_0", end is 26 and the name is "fragment_hater_mode". A null
        // tag sets end to -1.
        int end = tag == null ? -1 : tag.lastIndexOf('_');
        // Checking end first means a null tag returns 0 before startsWith is reached; it also
        // rejects tags with no underscore after the prefix. A tag like "layout/_0" passes with an
        // empty name and is left to the lookup below.
        if (end < "layout/".length() || !tag.startsWith("layout/")) {
            return 0;
        }
        try {
            // getInt(null) works because R.layout fields are static. The text after the last
            // underscore is never read, so "layout/home_1" resolves to the same id as
            // "layout/home_0".
            return R.layout.class.getField(tag.substring("layout/".length(), end)).getInt(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // An unknown layout name or a failed reflective read gives 0, the same answer as a
            // malformed tag.
            return 0;
        }
    }

    public String convertBrIdToString(int id) {
        // Only id 0 maps to "_all"; negative ids and ids of 1 or more return null instead of
        // throwing.
        return id >= 0 && id < BR_KEYS.length ? BR_KEYS[id] : null;
    }
}
