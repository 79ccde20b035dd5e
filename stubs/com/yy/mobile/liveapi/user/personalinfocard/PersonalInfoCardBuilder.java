// Stand-in for the host's personal info card: a plain dialog fragment for the uid.
package com.yy.mobile.liveapi.user.personalinfocard;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public class PersonalInfoCardBuilder {
    private final DialogFragment card = new DialogFragment();
    private final Bundle args = new Bundle();
    private FragmentManager fragmentManager;

    public PersonalInfoCardBuilder(long uid) {
        args.putLong("uid", uid);
        card.setArguments(args);
    }

    public PersonalInfoCardBuilder setCanCheckAnchorMicOrder(boolean value) {
        return put("canCheckAnchorMicOrder", value);
    }

    public PersonalInfoCardBuilder setHasDimBehind(boolean value) {
        return put("hasDimBehind", value);
    }

    public PersonalInfoCardBuilder setHasNoble(boolean value) {
        return put("hasNoble", value);
    }

    public PersonalInfoCardBuilder setShowContribution(boolean value) {
        return put("showContribution", value);
    }

    public PersonalInfoCardBuilder setShowTrasureLove(boolean value) {
        return put("showTrasureLove", value);
    }

    private PersonalInfoCardBuilder put(String key, boolean value) {
        args.putBoolean(key, value);
        return this;
    }

    public PersonalInfoCardBuilder withFragmentManager(FragmentManager manager) {
        fragmentManager = manager;
        return this;
    }

    public void show() {
        card.show(fragmentManager, "PersonalInfoCard");
    }
}
