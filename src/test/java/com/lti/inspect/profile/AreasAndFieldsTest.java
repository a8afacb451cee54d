/*
 * Edits the resume's examine areas and technical fields through the UI, then compares the result
 * with what the server holds. openResume and openAreas walk from the personal tab through the
 * resume to the area list. areasOnServer reads the saved area codes back. city finds a city's
 * checkbox in the nested list under the open province. The area test ticks two cities, saves,
 * reopens and unticks one. The fields test ticks two fields, saves, reopens, unticks one and
 * refreshes before saving.
 */
package com.lti.inspect.profile;

import android.widget.CheckBox;
import android.widget.ExpandableListView;

import com.lti.inspect.R;
import com.lti.inspect.module.bean.TechnicalAbilityBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.AreaListActivity;
import com.lti.inspect.ui.MainActivity;
import com.lti.inspect.ui.ResumeActivity;
import com.lti.inspect.ui.TechnicalActivity;
import com.lti.inspect.ui.TerritoryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AreasAndFieldsTest extends ProfileTestBase {

    private ResumeActivity openResume(String phone) throws Exception {
        MainActivity main = personalTab(phone);
        click(main, R.id.lay_resume);
        ResumeActivity resume = waitFor(ResumeActivity.class);
        waitForServer();
        return resume;
    }

    private AreaListActivity openAreas(ResumeActivity resume) throws Exception {
        click(resume, R.id.lay_area);
        AreaListActivity areas = waitFor(AreaListActivity.class);
        waitForServer();
        return areas;
    }

    private static List<String> areasOnServer() {
        // toBlocking().first() waits for the first response, so the list reflects the server after
        // a save has returned.
        return JRetrofitHelper.queryExaminePlace().toBlocking().first().getData().getExaminePlaceCodes();
    }

    private static CheckBox city(AreaListActivity areas, String name) {
        ExpandableListView tree = (ExpandableListView) areas.findViewById(R.id.recyclerviewsterritory);
        // nested throws unless a province is open, so callers must open one first.
        return (CheckBox) rowLabelled(nested(tree), name).findViewById(R.id.cb_checkchinese);
    }

    @Test
    public void inspectorChoosesExamineAreasAndLaterDropsOne() throws Exception {
        ResumeActivity resume = openResume("13900000041");
        AreaListActivity areas = openAreas(resume);
        ExpandableListView tree = (ExpandableListView) areas.findViewById(R.id.recyclerviewsterritory);
        // A province's cities appear only after it is opened and the server answers, hence the
        // wait after each open.
        open(nested(tree), "浙江省");
        waitForServer();
        city(areas, "宁波").performClick();
        waitForServer();
        open(nested(tree), "广东省");
        waitForServer();
        city(areas, "深圳").performClick();
        waitForServer();
        // The tags follow tick order.
        assertEquals(Arrays.asList("宁波", "深圳"), tags(areas, R.id.tagcontainerLayout2));
        click(areas, R.id.txt_revise);
        resume = waitFor(ResumeActivity.class);
        // Each area is saved as a country, province and city code, in the order ticked.
        assertEquals(Arrays.asList("CN,ZJ,NB", "CN,GD,SZ"), areasOnServer());

        areas = openAreas(resume);
        // On reopening, the saved areas come back as tags, and the city shows ticked once its
        // province is opened again.
        assertEquals(Arrays.asList("宁波", "深圳"), tags(areas, R.id.tagcontainerLayout2));
        open(nested((ExpandableListView) areas.findViewById(R.id.recyclerviewsterritory)), "浙江省");
        waitForServer();
        assertTrue(city(areas, "宁波").isChecked());
        city(areas, "宁波").performClick();
        waitForServer();
        // Unticking drops the tag at once, before saving.
        assertEquals(Arrays.asList("深圳"), tags(areas, R.id.tagcontainerLayout2));
        click(areas, R.id.txt_revise);
        waitFor(ResumeActivity.class);
        // The second save replaces the stored list rather than adding to it, leaving one code.
        assertEquals(Collections.singletonList("CN,GD,SZ"), areasOnServer());
    }

    @Test
    public void chosenFieldsShowTickedAndAnUntickedOneIsDropped() throws Exception {
        ResumeActivity resume = openResume("13900000042");
        click(resume, R.id.lay_technical_capacity);
        TechnicalActivity technical = waitFor(TechnicalActivity.class);
        waitForServer();
        click(technical, R.id.lay_territory_two);
        TerritoryActivity fields = waitFor(TerritoryActivity.class);
        waitForServer();
        ExpandableListView tree = (ExpandableListView) fields.findViewById(R.id.recyclerviewsterritory);
        open(tree, "检验服务");
        waitForServer();
        // Both fields sit under the same opened group, so one nested list holds both rows.
        rowLabelled(nested(tree), "出货前检验").findViewById(R.id.cb_checkchinese).performClick();
        rowLabelled(nested(tree), "生产中检验").findViewById(R.id.cb_checkchinese).performClick();
        click(fields, R.id.txt_revise);
        technical = waitFor(TechnicalActivity.class);
        waitForServer();

        click(technical, R.id.lay_territory_two);
        fields = waitFor(TerritoryActivity.class);
        waitForServer();
        tree = (ExpandableListView) fields.findViewById(R.id.recyclerviewsterritory);
        // On reopening, the group is already expanded, so its rows can be found without opening
        // it.
        CheckBox before = (CheckBox) rowLabelled(nested(tree), "出货前检验").findViewById(R.id.cb_checkchinese);
        assertTrue(before.isChecked());
        before.performClick();
        // Tapping the already-open group closes it, which is what isGroupExpanded(0) confirms.
        open(tree, "检验服务");
        assertFalse(tree.isGroupExpanded(0));
        // a pull to refresh shows the ticks as they are now
        ((SmartRefreshLayout) fields.findViewById(R.id.srl_refresh)).autoRefresh();
        waitForServer();
        assertFalse(((CheckBox) rowLabelled(nested(tree), "出货前检验").findViewById(R.id.cb_checkchinese)).isChecked());
        assertTrue(((CheckBox) rowLabelled(nested(tree), "生产中检验").findViewById(R.id.cb_checkchinese)).isChecked());
        click(fields, R.id.txt_revise);
        technical = waitFor(TechnicalActivity.class);
        waitForServer();
        assertEquals(Arrays.asList("生产中检验"), tags(technical, R.id.tagcontainerLayout1));
        List<TechnicalAbilityBean.DataBean.SecondFieldBean> saved =
                JRetrofitHelper.queryTechnicalAbility().toBlocking().first().getData().getSecondField();
        assertEquals(1, saved.size());
        // Only the still-ticked field survives on the server, stored under id S12.
        assertEquals("S12", saved.get(0).getFieldId());
    }
}
