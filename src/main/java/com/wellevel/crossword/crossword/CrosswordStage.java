/*
 * Builds the crossword screen. The header, question panel, scrollable grid and language-specific
 * input are stacked top to bottom in a table that fills the stage, and the question list is laid
 * over them. A fitting viewport is set up that takes the ad height into account. The header's back
 * button and the device back key both fade the screen out, save answers through the controller if
 * one is set, and pop the screen. The controller is set after construction.
 */
package com.wellevel.crossword.crossword;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.wellevel.crossword.CrosswordGame;
import com.wellevel.crossword.constants.CONSTANT;
import com.wellevel.crossword.platform.AdApi;
import com.wellevel.crossword.shared.CustomScalingViewport;
import com.wellevel.crossword.shared.FontManager;
import com.wellevel.crossword.shared.HeaderMenu;
import com.wellevel.crossword.shared.HeaderMenuListener;
import com.wellevel.crossword.shared.ScreenTransitions;

public class CrosswordStage extends Stage {
  public CrosswordController controller;
  public Table layoutTable;
  public InputSettingsDialog settingsDialog;
  public ClearDialog clearDialog;
  public CrosswordPanel crosswordPanel;
  public FitScrollPane scrollPane;
  public CrosswordBackground crosswordBackground;
  public QuestionListView questionListView;
  public QuestionPanel questionPanel;
  public HeaderMenu headerMenu;
  public CrosswordInput input;
  public FontManager crosswordFont;
  public FontManager menuFont;
  public FontManager descFont;

  private String language;

  public CrosswordStage(String language) {
    this.language = language;

    crosswordFont = new FontManager(CONSTANT.OPTIMIZE_CROSSWORD);
    menuFont = new FontManager(CONSTANT.OPTIMIZE_MENU);
    descFont = new FontManager(CONSTANT.OPTIMIZE_CROSSWORD_DESCRIPTION);
    // Layouts come first because initializeEvents uses headerMenu.
    initializeLayouts();
    initializeEvents();
  }

  public void setController(CrosswordController controller) {
    this.controller = controller;
  }

  @Override
  public void dispose() {
    super.dispose();
  }

  private void initializeLayouts() {
    crosswordBackground = new CrosswordBackground();
    settingsDialog = new InputSettingsDialog(this, language, menuFont);
    settingsDialog.initialize();
    clearDialog = new ClearDialog(this, menuFont);
    clearDialog.initialize();

    questionListView = new QuestionListView(descFont);
    questionListView.setVisible(false);

    layoutTable = new Table();
    layoutTable.setFillParent(true);

    headerMenu = new HeaderMenu(menuFont);
    questionPanel = new QuestionPanel(descFont);
    crosswordPanel = new CrosswordPanel(crosswordFont);

    // Only "Japanese" and "English" create an input, and any other language leaves input null.
    if (language.equals("Japanese")) {
      input = new JapaneseCrosswordInput(crosswordFont);
    } else if (language.equals("English")) {
      input = new EnglishCrosswordInput(crosswordFont);
    }


    layoutTable.top();
    layoutTable.row();
    layoutTable.add(headerMenu).expandX().fillX();
    layoutTable.row();
    layoutTable.add(questionPanel).expandX().fillX();
    layoutTable.row();
    scrollPane = new FitScrollPane();
    scrollPane.setWidget(crosswordPanel);
    layoutTable.add(scrollPane).expand().fill();
    layoutTable.row();
    layoutTable.add(input).expandX().fillX();

    // The order of adding is the drawing order, so the background is drawn under the layout and
    // the question list over it.
    addActor(crosswordBackground);
    addActor(layoutTable);
    addActor(questionListView);

    AdApi adApi = (AdApi) CrosswordGame.getInstance().platformApi.get(AdApi.class);
    float adHeight = adApi.getAdHeight();

    OrthographicCamera camera = new OrthographicCamera();
    // The camera uses the logical size, and the viewport scales it to fit.
    camera.setToOrtho(false, CONSTANT.LOGICAL_WIDTH, CONSTANT.LOGICAL_HEIGHT);
    CustomScalingViewport viewport = new CustomScalingViewport(Scaling.fit, CONSTANT.LOGICAL_WIDTH,
            CONSTANT.LOGICAL_HEIGHT, adHeight, camera);
    this.setViewport(viewport);
  }

  private void initializeEvents() {
    headerMenu.setListener(new HeaderMenuListener() {
      @Override
      public void back() {
        backToQuizSelectScreen();
      }
    });
  }

  public void backToQuizSelectScreen() {
    // Saving and popping run only after the fade-out finishes.
    addAction(ScreenTransitions.fadeOut(this, new Runnable() {
      @Override
      public void run() {
        if (controller != null) {
          controller.saveAnswers();
        }
        CrosswordGame.getInstance().screenManager.pop();
      }
    }));
  }

  @Override
  public boolean keyDown(int keyCode) {
    switch (keyCode) {
      // The back key starts the transition and returns false. All other keys go to the stage's
      // normal handling.
      case Input.Keys.BACK:
        backToQuizSelectScreen();
        return false;
    }
    return super.keyDown(keyCode);
  }
}
