/*
 * Drives the technical-ability part of the inspector's résumé end to end against the server. Each
 * test logs in through personalTab with its own phone number, walks to the technical screen and
 * acts through the real views. Fields are chosen in the territory tree and come back as tags,
 * levels come from choice sheets, and certificates are picked as pictures from the album popup.
 * Each UI step that sends a request is followed by waitForServer before anything is asserted.
 * Results are checked on screen and again in the stored record read back through onServer.
 */
package com.lti.inspect.profile;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lti.inspect.R;
import com.lti.inspect.module.bean.TechnicalAbilityBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.MainActivity;
import com.lti.inspect.ui.ResumeActivity;
import com.lti.inspect.ui.TechnicalActivity;
import com.lti.inspect.ui.TerritoryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TechnicalTest extends ProfileTestBase {

    /**
     * Reaches the technical screen by tapping résumé on the personal tab and then its
     * technical-capacity row. Each screen waits for its own load, so the returned activity already
     * shows server data.
     */
    private TechnicalActivity openTechnical(String phone) throws Exception {
        MainActivity main = personalTab(phone);
        click(main, R.id.lay_resume);
        ResumeActivity resume = waitFor(ResumeActivity.class);
        waitForServer();
        click(resume, R.id.lay_technical_capacity);
        TechnicalActivity technical = waitFor(TechnicalActivity.class);
        waitForServer();
        return technical;
    }

    /**
     * Reads the stored technical record synchronously by blocking on the query's first emission,
     * so assertions see what the server holds rather than what the screen shows.
     */
    private static TechnicalAbilityBean.DataBean onServer() {
        return JRetrofitHelper.queryTechnicalAbility().toBlocking().first().getData();
    }

    /**
     * Maps field beans to their field ids, keeping list order. An element that is not a
     * FirstFieldBean is cast to SecondFieldBean, so a list holding any other type fails with a
     * ClassCastException. Example: two first-field beans with ids F12 and F112 give ["F12",
     * "F112"].
     */
    private static List<String> ids(List<?> fields) {
        List<String> out = new ArrayList<>();
        for (Object f : fields) {
            out.add(f instanceof TechnicalAbilityBean.DataBean.FirstFieldBean
                    ? ((TechnicalAbilityBean.DataBean.FirstFieldBean) f).getFieldId()
                    : ((TechnicalAbilityBean.DataBean.SecondFieldBean) f).getFieldId());
        }
        return out;
    }

    @Test
    public void inspectorSetsTechnicalAbilitiesFieldsAndCertificates() throws Exception {
        TechnicalActivity technical = openTechnical("13900000031");

        click(technical, R.id.lay_territory_one);
        TerritoryActivity fields = waitFor(TerritoryActivity.class);
        waitForServer();
        // The territory tree is an ExpandableListView. A group must be opened, and the server must
        // answer, before its nested rows exist to be ticked.
        ExpandableListView tree = (ExpandableListView) fields.findViewById(R.id.recyclerviewsterritory);
        open(tree, "消费品");
        waitForServer();
        rowLabelled(nested(tree), "家居用品").findViewById(R.id.cb_checkchinese).performClick();
        // The second label sits one level deeper, so its parent is opened inside the nested list
        // rather than at the top of the tree.
        open(nested(tree), "玩具");
        waitForServer();
        rowLabelled(nested(tree), "毛绒玩具").findViewById(R.id.cb_checkchinese).performClick();
        click(fields, R.id.txt_revise);
        technical = waitFor(TechnicalActivity.class);
        waitForServer();
        assertEquals(Arrays.asList("家居用品", "毛绒玩具"), tags(technical, R.id.tagcontainerLayout2));
        // The first territory row holds the container with suffix 2, so the first field list lands
        // in tagcontainerLayout2 and the second, checked below, in tagcontainerLayout1.
        assertEquals(technical.findViewById(R.id.lay_territory_one), technical.findViewById(R.id.tagcontainerLayout2).getParent());

        click(technical, R.id.lay_territory_two);
        fields = waitFor(TerritoryActivity.class);
        waitForServer();
        tree = (ExpandableListView) fields.findViewById(R.id.recyclerviewsterritory);
        open(tree, "检验服务");
        waitForServer();
        rowLabelled(nested(tree), "监装").findViewById(R.id.cb_checkchinese).performClick();
        click(fields, R.id.txt_revise);
        technical = waitFor(TechnicalActivity.class);
        waitForServer();
        assertEquals(Arrays.asList("监装"), tags(technical, R.id.tagcontainerLayout1));
        assertEquals(technical.findViewById(R.id.lay_territory_two), technical.findViewById(R.id.tagcontainerLayout1).getParent());

        // choosing fields reloads the screen from the server, so the levels are set after them
        click(technical, R.id.lay_english_level);
        choose(1);
        click(technical, R.id.lay_woke_year);
        choose(2);

        click(technical, R.id.lay_relevant_certificate);
        // The certificate row opens a popup window, and its album entry leads to the picture
        // picker.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_album).performClick();
        pickPicture(technical);
        waitForServer();
        assertEquals(technical.getString(R.string.successfully_upload), lastToast());
        assertEquals(1, ((RecyclerView) technical.findViewById(R.id.lay_imge)).getChildCount());
        // The list already holds one row right after the upload, but its image is checked only
        // after a further wait, when the drawable is expected to be a bitmap.
        waitForServer();
        ImageView picture = ((RecyclerView) technical.findViewById(R.id.lay_imge)).getChildAt(0).findViewById(R.id.img_certificate);
        assertTrue(picture.getDrawable() instanceof BitmapDrawable);
        // A second certificate is added the same way, so the saved record must hold two URLs.
        click(technical, R.id.lay_relevant_certificate);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album).performClick();
        pickPicture(technical);
        waitForServer();

        click(technical, R.id.txt_revise);
        waitFor(ResumeActivity.class);
        assertEquals(technical.getString(R.string.save_successfully), lastToast());

        // Worked check of the save: choice 1 on the English sheet is stored as the "well" string
        // and choice 2 on the work-years sheet as "five_ten". The two labels under the first
        // territory are stored as first-field ids F12 and F112, the one under the second as S13,
        // and both uploads as two certificate URLs.
        TechnicalAbilityBean.DataBean saved = onServer();
        assertEquals(technical.getString(R.string.well), saved.getEnglishLevel());
        assertEquals(technical.getString(R.string.five_ten), saved.getWorkYear());
        assertEquals(Arrays.asList("F12", "F112"), ids(saved.getFirstField()));
        assertEquals(Arrays.asList("S13"), ids(saved.getSecondField()));
        assertEquals(2, saved.getRelatedCertificateUrlList().size());
    }

    @Test
    public void aTappedFieldTagAndACertificateAreRemoved() throws Exception {
        // Two labels are picked under one group, then items are removed one at a time. Each
        // removal is checked against the server at once, without pressing save.
        TechnicalActivity technical = openTechnical("13900000032");
        click(technical, R.id.lay_territory_one);
        TerritoryActivity fields = waitFor(TerritoryActivity.class);
        waitForServer();
        ExpandableListView tree = (ExpandableListView) fields.findViewById(R.id.recyclerviewsterritory);
        open(tree, "电子电器");
        waitForServer();
        rowLabelled(nested(tree), "照明").findViewById(R.id.cb_checkchinese).performClick();
        rowLabelled(nested(tree), "小家电").findViewById(R.id.cb_checkchinese).performClick();
        click(fields, R.id.txt_revise);
        technical = waitFor(TechnicalActivity.class);
        waitForServer();

        click(technical, R.id.lay_relevant_certificate);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album).performClick();
        pickPicture(technical);
        waitForServer();

        ((ViewGroup) technical.findViewById(R.id.tagcontainerLayout2)).getChildAt(0).performClick();
        // The tap on the first tag is sent to the server straight away. Of the two picked labels
        // only the second stays on screen, and the stored first-field list shrinks to F22.
        waitForServer();
        assertEquals(Arrays.asList("小家电"), tags(technical, R.id.tagcontainerLayout2));
        assertEquals(Arrays.asList("F22"), ids(onServer().getFirstField()));

        ((RecyclerView) technical.findViewById(R.id.lay_imge)).getChildAt(0).findViewById(R.id.img_cancle).performClick();
        // Deleting a certificate asks for confirmation only after a server round trip, and the
        // deletion is sent after confirm, so there is a wait on both sides.
        waitForServer();
        confirm();
        waitForServer();
        assertEquals(technical.getString(R.string.successfully_delete), lastToast());
        // With its last picture gone, the certificate list is hidden rather than shown empty.
        assertEquals(View.GONE, technical.findViewById(R.id.lay_imge).getVisibility());
        assertTrue(onServer().getRelatedCertificateUrlList().isEmpty());

        ((ViewGroup) technical.findViewById(R.id.tagcontainerLayout2)).getChildAt(0).performClick();
        // The remaining tag is tapped away, leaving no field chosen.
        waitForServer();
        assertTrue(tags(technical, R.id.labelsone).isEmpty());
        // Saving with no field chosen is refused. The technical screen stays current and a dialog
        // shows the red_empty message instead of returning to the résumé.
        click(technical, R.id.txt_revise);
        waitForServer();
        assertEquals(TechnicalActivity.class, host.current().getClass());
        assertEquals(technical.getString(R.string.red_empty), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_message)).getText().toString());
    }
}
