package com.dorririo.rojmel;

import android.app.Activity;

import com.dorririo.rojmel.activity.LoginActivity;
import com.dorririo.rojmel.activity.MainActivity;
import com.dorririo.rojmel.network.ApiParams;
import com.dorririo.rojmel.utils.SharedPreferenceUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J1 launch and J2 log in. */
public class StartTest extends AppTestCase {

    @Test
    public void launchOpensLoginWithoutSession() {
        Activity first = launch();
        assertTrue(first instanceof LoginActivity);
    }

    @Test
    public void logInStoresSessionAndOpensMain() throws Exception {
        String mobile = newPersonalUser();
        MainActivity main = logIn(mobile);
        assertEquals("1", SharedPreferenceUtil.getString(ApiParams.IsLOGIN, ""));
        assertEquals(0, SharedPreferenceUtil.getInt(ApiParams.IsCOMPANY, -1));
        assertEquals("Asha", text(main, R.id.Txt_name));
        assertTrue(launch() instanceof MainActivity);
    }

    @Test
    public void companyOwnerSeesCompanyDashboard() throws Exception {
        MainActivity main = logInCompany();
        assertEquals("2", SharedPreferenceUtil.getString(ApiParams.ROLE, ""));
        assertTrue(open(main, R.id.Linear_rojmel) instanceof com.dorririo.rojmel.fragment.RojmelFragment);
    }
}
