/*
 * Stage that lists the groups of one level. Each row shows the group name, its quiz count, and a
 * completion mark when the group reaches 100 percent; tapping a row pushes a QuizSelectScreen for
 * that group. The constructor builds the layout and then fills the list once, and updateData can
 * be called again to rebuild the rows from groups. The view is fitted to a logical resolution
 * through a custom scaling viewport that also receives the platform's ad height. The back key pops
 * the screen stack.
 */
package com.wellevel.crossword.quizselect;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.wellevel.crossword.Assets;
import com.wellevel.crossword.CrosswordGame;
import com.wellevel.crossword.constants.CONSTANT;
import com.wellevel.crossword.constants.RESOURCE;
import com.wellevel.crossword.model.Group;
import com.wellevel.crossword.model.Level;
import com.wellevel.crossword.platform.AdApi;
import com.wellevel.crossword.shared.CustomScalingViewport;
import com.wellevel.crossword.shared.FontManager;
import com.wellevel.crossword.shared.HeaderMenu;

public class GroupSelectStage extends Stage {

    public Level level;
    public Group[] groups;

    public FontManager fonts;

    public SelectBackground background;
    public Table table;
    public HeaderMenu headerMenu;
    public Image headerImage;
    public SelectListView listView;
    public Image characterImage;

    /**
     * Order matters here: updateData uses listView, which initializeLayouts creates.
     */
    public GroupSelectStage(Level level, Group[] groups) {
        super();

        this.level = level;
        this.groups = groups;

        initializeLayouts();
        initializeEvents();
        updateData();
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    private void initializeLayouts() {
        fonts    = new FontManager(CONSTANT.OPTIMIZE_MENU);
        background = new SelectBackground();
        table      = new Table();
        headerMenu = new HeaderMenu(fonts);
        headerImage = new Image((Texture)Assets.fetch(RESOURCE.SELECT_GROUP));
        listView = new SelectListView(fonts);
        // The character picture is fixed per level, whereas QuizSelectStage picks one from the
        // average score.
        characterImage = new Image((Texture)Assets.fetch(level.characterImage));

        // pack table
        background.setFillParent(true);
        table.setFillParent(true);
        // Every row is centered with 20 units of bottom padding. Only the list row expands, so it
        // takes whatever height the header, title image and character image leave over.
        table.defaults().center().padBottom(20);
        table.row(); table.add(headerMenu).expandX().fillX();
        // Image rows are held at the textures' own heights so that the expanding list does not
        // stretch them.
        table.row(); table.add(headerImage).height(headerImage.getHeight());
        table.row(); table.add(listView).expand().fill();
        table.row(); table.add(characterImage).height(characterImage.getHeight());

        headerMenu.setCaptionText(level.name);

        listView.setFontSize(CONSTANT.UI_FONTSIZE_LISTITEM);
        // The three columns match the three values each row receives in updateData: the name (520,
        // left), the count (120, right) and the mark (100, right). Both arrays need at least as
        // many entries as values passed to addItem.
        listView.setColumnLayout(new int[]{520, 120, 100}, new int[]{Align.left, Align.right, Align.right});
        listView.setFlingTime(0.1f);

        addActor(background);
        addActor(table);

        // The ad height is read once here and passed as a number to the viewport.
        AdApi adApi = (AdApi) CrosswordGame.getInstance().platformApi.get(AdApi.class);
        float adHeight = adApi.getAdHeight();

        OrthographicCamera camera = new OrthographicCamera();
        camera.setToOrtho(false, CONSTANT.LOGICAL_WIDTH, CONSTANT.LOGICAL_HEIGHT);
        CustomScalingViewport viewport = new CustomScalingViewport(Scaling.fit, CONSTANT.LOGICAL_WIDTH,
                CONSTANT.LOGICAL_HEIGHT, adHeight, camera);
        setViewport(viewport);
    }

    private void initializeEvents() {
    }

    public void updateData() {
        listView.clearChildren();

        // A single mark drawable, at least 64 by 64, is shared by every completed row.
        final Texture markTexture = (Texture)Assets.fetch(RESOURCE.MARK_COMPLETED);
        final SpriteDrawable markDrawable = new SpriteDrawable(new Sprite(markTexture));
        markDrawable.setMinHeight(64);
        markDrawable.setMinWidth(64);

        for(final Group item : groups) {
            SpriteDrawable completedMark = null;
            // A group at 100 percent or more gets the mark. Otherwise the value stays null, and
            // SelectListView renders null as an empty cell.
            if(item.percentage() >= 100) {
                completedMark = markDrawable;
            }

            // The index argument is ignored; the final loop variable captured by this anonymous
            // listener decides which group opens. For example, a group whose count is 12 shows
            // "12問" in the middle column.
            listView.addItem(new ItemSelectListener() {
                @Override
                public void itemSelect(int index) {
                    CrosswordGame.getInstance().screenManager.push(new QuizSelectScreen(item));
                }
            }, item.name, String.format("%d問", item.count()), completedMark);
        }
    }

    /**
     * BACK pops this screen and returns false. Every other key goes through Stage's normal
     * handling.
     */
    public boolean keyDown (int keyCode) {
        boolean retval = true;

        switch (keyCode) {
            case Input.Keys.BACK:
                CrosswordGame.getInstance().screenManager.pop();
                retval = false;
                break;
            default:
                retval = super.keyDown(keyCode);
        }

        return retval;
    }
}
