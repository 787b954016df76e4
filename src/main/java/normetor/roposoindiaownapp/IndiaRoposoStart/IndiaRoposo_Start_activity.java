/*
 * Shows the start screen: a two-column grid of the bundled templates and, in the same place, a
 * panel with the saved stories, switched by two tab labels. onCreate finds the views, wires both
 * tabs to one click listener, fills the grid and then shows the first tab. showTab is the only
 * place that sets the tabs' selected state and which of the two areas is visible. Choosing a
 * template starts the editor with the template's JSON name and its slot count as intent extras.
 */
package normetor.roposoindiaownapp.IndiaRoposoStart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import normetor.roposoindiaownapp.IndiaRoposoCallback.OnTemplateAdapterListener;
import normetor.roposoindiaownapp.IndiaRoposoCommon.IndiaRoposo_Common;
import normetor.roposoindiaownapp.IndiaRoposoModel.IndiaRoposo_Item_Template;
import normetor.roposoindiaownapp.IndiaRoposoUI.IndiaRoposo_Activity.IndiaRoposo_Create_Activity;
import normetor.roposoindiaownapp.IndiaRoposoUI.IndiaRoposo_Fragment.IndiaRoposo_Stories_Fragment;
import normetor.roposoindiaownapp.IndiaRoposoUtils.IndiaRoposo_Tab;
import normetor.roposoindiaownapp.IndiaRoposo_Adapter.IndiaRoposo_Template_Adapter;
import normetor.roposoindiaownapp.R;

/**
 * Start screen with two tabs: the templates to start a story from, and the stories saved so far.
 * The tab shown first comes from the IndiaRoposo_Common.TAB extra, TEMPLATE when there is none.
 */
public class IndiaRoposo_Start_activity extends AppCompatActivity {

    /**
     * Public and read directly by the tests, for instance the template list and the story tab; all
     * four are null until onCreate has found them.
     */
    public TextView tabTemplate;
    public TextView tabStory;
    public RecyclerView rcvTemplate;
    public View layoutStory;

    /**
     * One listener serves both tabs, told apart by identity; a click on any other view does
     * nothing.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == tabTemplate) {
                showTab(IndiaRoposo_Tab.TEMPLATE);
            } else if (view == tabStory) {
                showTab(IndiaRoposo_Tab.STORY);
            }
        }
    };

    /**
     * Only the template's file name and its slot count are passed; the editor reads both from the
     * extras under these keys.
     */
    private OnTemplateAdapterListener onTemplateAdapterListener = new OnTemplateAdapterListener() {
        @Override
        public void onTemplateSelectedListener(IndiaRoposo_Item_Template itemTemplate) {
            Intent intent = new Intent(IndiaRoposo_Start_activity.this, IndiaRoposo_Create_Activity.class);
            intent.putExtra(IndiaRoposo_Common.TEMPLATE_SELECT, itemTemplate.getTemplate());
            intent.putExtra(IndiaRoposo_Common.COUNT_IMAGE_TEMPLATE, itemTemplate.getCountImage());
            startActivity(intent);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.indiaroposo_start);
        tabTemplate = findViewById(R.id.tabTemplate);
        tabStory = findViewById(R.id.tabStory);
        rcvTemplate = findViewById(R.id.rcvTemplate);
        layoutStory = findViewById(R.id.layoutStory);
        tabTemplate.setOnClickListener(onClickListener);
        tabStory.setOnClickListener(onClickListener);

        // The templates that ship in the assets "data/" folder, with their thumbnails' names
        ArrayList<IndiaRoposo_Item_Template> itemTemplates = new ArrayList<>();
        // The third argument is the slot count; the tests show the editor's picker taking it as
        // its limit, 3 for the first template.
        itemTemplates.add(new IndiaRoposo_Item_Template("thumb_template_1", "template_1.json", 3));
        itemTemplates.add(new IndiaRoposo_Item_Template("thumb_template_2", "template_2.json", 2));
        rcvTemplate.setLayoutManager(new GridLayoutManager(this, 2));
        rcvTemplate.setAdapter(new IndiaRoposo_Template_Adapter(this, itemTemplates, onTemplateAdapterListener));

        // getSerializableExtra gives null when the extra is absent, as on a plain launch, so the
        // template tab is the default.
        IndiaRoposo_Tab tab = (IndiaRoposo_Tab) getIntent().getSerializableExtra(IndiaRoposo_Common.TAB);
        showTab(tab == null ? IndiaRoposo_Tab.TEMPLATE : tab);
    }

    /**
     * The stories are listed anew each time their tab is shown.
     */
    public void showTab(IndiaRoposo_Tab tab) {
        // Any value other than STORY, null included, shows the template tab.
        boolean story = tab == IndiaRoposo_Tab.STORY;
        tabTemplate.setSelected(!story);
        tabStory.setSelected(story);
        rcvTemplate.setVisibility(story ? View.GONE : View.VISIBLE);
        layoutStory.setVisibility(story ? View.VISIBLE : View.GONE);
        if (story) {
            // replace drops any fragment already in the container, so each visit gets a fresh
            // fragment; commit runs later on the main thread, not before this method returns.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layoutStory, new IndiaRoposo_Stories_Fragment()).commit();
        }
    }
}
