/*
 * Holds one content item of a courseware, with fields named for many game types side by side:
 * sliding words, archery, frogs and monkeys, magic images, flip cards, containers, racing, fill-in
 * blanks and more. Nothing here ties a game to a set of fields. Most members are plain getters and
 * setters. The exceptions are a few public fields without setters, outList with only a getter, and
 * a selected flag that implements SelectInterface so code working through that interface can mark
 * and read a choice. A Tencent oral evaluation result is stored on the item as well.
 * QueryTemplateOut holds a list of these.
 */
package com.belvitia.lelteacher.bean.student;

import com.belvitia.lelteacher.entity.game.GameCleaner;
import com.belvitia.lelteacher.entity.game.GameCleanerCard;
import com.belvitia.lelteacher.entity.game.GameSubmarine;
import com.belvitia.lelteacher.entity.spark.SelectInterface;
import com.belvitia.lelteacher.view.flipaudio.NewFlipCardItem;
import com.tencent.taisdk.TAIOralEvaluationRet;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes an instance whole only if each list element type and the
 * TAIOralEvaluationRet result are serializable.
 */
public class TemplateOutList implements Serializable, SelectInterface {
    /**
     * 图片链接拖拽,看图猜单词
     */
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * 改动的版本
     */
    private int version;

    /**
     * 集装箱,赛车 的压缩链接
     */
    private String zipUrl;

    public String getZipUrl() {
        return zipUrl;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    /**
     * Returns the stored change version as is, or 0 when it was never set.
     */
    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * 滑动拼单词
     */
    private List<LSWordOut> apiLessonSlidingWordOutList;

    /**
     * Words for the sliding spell game as LSWordOut items.
     */
    public List<LSWordOut> getApiLessonSlidingWordOutList() {
        return apiLessonSlidingWordOutList;
    }

    public void setApiLessonSlidingWordOutList(List<LSWordOut> apiLessonSlidingWordOutList) {
        this.apiLessonSlidingWordOutList = apiLessonSlidingWordOutList;
    }

    /**
     * 驾驶运输
     */

    private List<List<String>> wordArr;

    /**
     * Nested lists of strings for the driving game; each entry of the outer list is itself a list
     * of strings.
     */
    public List<List<String>> getWordArr() {
        return wordArr;
    }

    public void setWordArr(List<List<String>> wordArr) {
        this.wordArr = wordArr;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    /**
     * Declared apart from its getter and setter, but it is the single field they read and write.
     */
    private String word;

    /**
     * 点点输的正确答案
     */
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
    /**
     * 对错翻牌的集合
     */
    private List<NewFlipCardItem> outList;

    /**
     * An int with no range fixed here. The public String contextes below has no accessor and is
     * read and written directly.
     */
    private int contextType;

    public String contextes;

    public int getContextType() {
        return contextType;
    }

    public void setContextType(int contextType) {
        this.contextType = contextType;
    }

    /**
     * Getter only: nothing in this class assigns outList, and the list returned is the stored one,
     * not a copy.
     */
    public List<NewFlipCardItem> getOutList() {
        return outList;
    }

    /**
     * 投篮 按了几次投篮
     */
    private List<GameArchery> apiLessonArcheryChildOuts;

    /**
     * Archery child items as GameArchery; apiLessonWordWarChildOuts uses the same item type.
     */
    public List<GameArchery> getApiLessonArcheryChildOuts() {
        return apiLessonArcheryChildOuts;
    }

    public void setApiLessonArcheryChildOuts(List<GameArchery> apiLessonArcheryChildOuts) {
        this.apiLessonArcheryChildOuts = apiLessonArcheryChildOuts;
    }

    /**
     * 卖花女
     */
    private String leftTitle, rightTitle;
    /**
     * Left and right string lists for the flower-girl game, paired with leftTitle and rightTitle.
     */
    private List<String> leftArr, rightArr;

    public List<String> getLeftArr() {
        return leftArr;
    }

    public void setLeftArr(List<String> leftArr) {
        this.leftArr = leftArr;
    }

    public List<String> getRightArr() {
        return rightArr;
    }

    public void setRightArr(List<String> rightArr) {
        this.rightArr = rightArr;
    }

    public String getLeftTitle() {
        return leftTitle;
    }

    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
    }

    public List<GameArchery> getApiLessonWordWarChildOuts() {
        return apiLessonWordWarChildOuts;
    }

    public void setApiLessonWordWarChildOuts(List<GameArchery> apiLessonWordWarChildOuts) {
        this.apiLessonWordWarChildOuts = apiLessonWordWarChildOuts;
    }

    /**
     * Declared after its accessors, which Java allows; it shares the GameArchery type with the
     * archery list.
     */
    private List<GameArchery> apiLessonWordWarChildOuts;

    /**
     * GameFroggerMonkey items for the hood-man-blind game; the frog-crossing and monkey-climbing
     * lists use the same type.
     */
    private List<GameFroggerMonkey> apiLessonHoodManBlindrChildOuts;

    public List<GameFroggerMonkey> getApiLessonHoodManBlindrChildOuts() {
        return apiLessonHoodManBlindrChildOuts;
    }

    public void setApiLessonHoodManBlindrChildOuts(List<GameFroggerMonkey> apiLessonHoodManBlindrChildOuts) {
        this.apiLessonHoodManBlindrChildOuts = apiLessonHoodManBlindrChildOuts;
    }

    /**
     * 龙卷风 魔术图
     */
    private List<MagicLrc> lessonMagicImageChildOutList;

    /**
     * MagicLrc items for the tornado magic-image game; apiLessonAutoRacingWarChildOuts uses the
     * same type.
     */
    public List<MagicLrc> getLessonMagicImageChildOutList() {
        return lessonMagicImageChildOutList;
    }

    public void setLessonMagicImageChildOutList(List<MagicLrc> lessonMagicImageChildOutList) {
        this.lessonMagicImageChildOutList = lessonMagicImageChildOutList;
    }

    /**
     * An image URL kept separate from imageUrl; the two are set and read independently.
     */
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * 左侧图片,得分老虎
     */
    private String leftImg, rightImg;

    /**
     * Left-side image, for example for the scoring tiger game; rightImg is its right-hand
     * counterpart.
     */
    public String getLeftImg() {
        return leftImg;
    }

    public void setLeftImg(String leftImg) {
        this.leftImg = leftImg;
    }

    public String getRightImg() {
        return rightImg;
    }

    public void setRightImg(String rightImg) {
        this.rightImg = rightImg;
    }

    /**
     * 青蛙过河
     */
    private List<GameFroggerMonkey> apiLessonFrogCrossRiverChildOutList;

    public List<GameFroggerMonkey> getApiLessonFrogCrossRiverChildOutList() {
        return apiLessonFrogCrossRiverChildOutList;
    }

    public void setApiLessonFrogCrossRiverChildOutList(List<GameFroggerMonkey> apiLessonFrogCrossRiverChildOutList) {
        this.apiLessonFrogCrossRiverChildOutList = apiLessonFrogCrossRiverChildOutList;
    }

    /**
     * 翻盖子答案
     */
    private String answer;

    /**
     * Answer string for the flip-lid game, stored without any check.
     */
    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * 集装箱的地图
     */
    private List<String> nodeContents;
    /**
     * 新说唱的数据
     */
    private List<StoryChildList> childList;
    /**
     * 翻牌游戏的返回集合
     */
    private List<GameFlipOnLine> flipPictureOuts;

    /**
     * Flip-game items as GameFlipOnLine, kept apart from the NewFlipCardItem list in outList.
     */
    public List<GameFlipOnLine> getFlipPictureOuts() {
        return flipPictureOuts;
    }

    public void setFlipPictureOuts(List<GameFlipOnLine> flipPictureOuts) {
        this.flipPictureOuts = flipPictureOuts;
    }

    public List<StoryChildList> getChildList() {
        return childList;
    }

    public void setChildList(List<StoryChildList> childList) {
        this.childList = childList;
    }

    /**
     * Listen-and-choose pictures as ListenChoiceList items.
     */
    private List<ListenChoiceList> imgList;
    /**
     * 背景图片
     */
    private String bgImg;

    public List<ListenChoiceList> getImgList() {
        return imgList;
    }

    public void setImgList(List<ListenChoiceList> imgList) {
        this.imgList = imgList;
    }

    /**
     * 第二个视频链接
     */
    private String secondVideoUrl;

    /**
     * 第二个音频链接
     */
    private String secondAudioUrl;

    /**
     * Starts false, so isPlayEarTrain() returns false until setPlayEarTrain(true) is called.
     */
    private boolean isPlayEarTrain = false;

    public String getSecondVideoUrl() {
        return secondVideoUrl;
    }

    public void setSecondVideoUrl(String secondVideoUrl) {
        this.secondVideoUrl = secondVideoUrl;
    }

    public String getSecondAudioUrl() {
        return secondAudioUrl;
    }

    public void setSecondAudioUrl(String secondAudioUrl) {
        this.secondAudioUrl = secondAudioUrl;
    }

    public boolean isPlayEarTrain() {
        return isPlayEarTrain;
    }

    /**
     * The field keeps the "is" prefix while these accessors drop it.
     */
    public void setPlayEarTrain(boolean playEarTrain) {
        isPlayEarTrain = playEarTrain;
    }

    /**
     * 音频链接
     */
    private String audioUrl;

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    /**
     * cnName and enName are declared further down, next to the lyric URL; these accessors only
     * pass them through.
     */
    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    /**
     * 歌词链接
     */
    private String lyricUrl;

    public String getLyricUrl() {
        return lyricUrl;
    }

    public void setLyricUrl(String lyricUrl) {
        this.lyricUrl = lyricUrl;
    }

    /**
     * 中英文名字
     */
    private String cnName;
    private String enName;


    /**
     * 卡片状态
     */
    private int nodeType;

    /**
     * 卡片标题
     */
    private String nodeTitle;
    /**
     * 卡片图片
     */
    private String nodeIcon;

    /**
     * Map nodes for the container game; nodeType, nodeTitle and nodeIcon describe a single card.
     */
    public List<String> getNodeContents() {
        return nodeContents;
    }

    public void setNodeContents(List<String> nodeContents) {
        this.nodeContents = nodeContents;
    }

    public int getNodeType() {
        return nodeType;
    }

    public void setNodeType(int nodeType) {
        this.nodeType = nodeType;
    }

    public String getNodeTitle() {
        return nodeTitle;
    }

    public void setNodeTitle(String nodeTitle) {
        this.nodeTitle = nodeTitle;
    }

    public String getNodeIcon() {
        return nodeIcon;
    }

    public void setNodeIcon(String nodeIcon) {
        this.nodeIcon = nodeIcon;
    }

    /**
     * 第几题
     */

    private String questionNum;

    /**
     * Kept as a String rather than an int, so a number such as "3" is stored exactly as given.
     */
    public String getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(String questionNum) {
        this.questionNum = questionNum;
    }

    /**
     * 大标题
     */
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String transpImg;

    public String getTranspImg() {
        return transpImg;
    }

    public void setTranspImg(String transpImg) {
        this.transpImg = transpImg;
    }

    private String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * 填空型的选项
     */
    public List<GameCleanerCard> optionsChildOutList;
    /**
     *  填空型的答案
     */
    public List<GameCleaner> answerChildOutList;
    /**
     * The three public lists here have no setters and are written through the fields themselves.
     * optionsChildOutList and answerChildOutList have getters; apiLessonSubmarineChildOuts has
     * none.
     */
    public List<GameSubmarine> apiLessonSubmarineChildOuts;
    public List<GameCleaner> getAnswerChildOutList() {
        return answerChildOutList;
    }
    public List<GameCleanerCard> getOptionsChildOutList() {
        return optionsChildOutList;
    }


    /**
     * Monkey-climbing items, using the same GameFroggerMonkey type as the frog and hood-man lists.
     */
    private List<GameFroggerMonkey> apiLessonMonkeyClimbTreesChildOuts;

    public List<GameFroggerMonkey> getApiLessonMonkeyClimbTreesChildOuts() {
        return apiLessonMonkeyClimbTreesChildOuts;
    }

    public void setApiLessonMonkeyClimbTreesChildOuts(List<GameFroggerMonkey> apiLessonMonkeyClimbTreesChildOuts) {
        this.apiLessonMonkeyClimbTreesChildOuts = apiLessonMonkeyClimbTreesChildOuts;
    }


    /**
     * 集装箱 赛车的本地路径
     */
    private String mark;

    /**
     * The local path for the container and racing games, kept separate from recordLoaclPath, which
     * holds the temporary local path.
     */
    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    /**
     * 翻牌子 集装箱 赛车 本地临时路径
     */
    private String recordLoaclPath;

    public String getRecordLoaclPath() {
        return recordLoaclPath;
    }

    public void setRecordLoaclPath(String recordLoaclPath) {
        this.recordLoaclPath = recordLoaclPath;
    }

    /**
     * Racing items as MagicLrc, the same type as the magic-image list.
     */
    private List<MagicLrc> apiLessonAutoRacingWarChildOuts;

    public List<MagicLrc> getApiLessonAutoRacingWarChildOuts() {
        return apiLessonAutoRacingWarChildOuts;
    }

    public void setApiLessonAutoRacingWarChildOuts(List<MagicLrc> apiLessonAutoRacingWarChildOuts) {
        this.apiLessonAutoRacingWarChildOuts = apiLessonAutoRacingWarChildOuts;
    }


    /**
     * 填空型
     *
     */
    private List<Vocabularys> vocabularys;

    /**
     * Vocabulary items for the fill-in type, alongside optionsChildOutList and answerChildOutList.
     */
    public List<Vocabularys> getVocabularys() {
        return vocabularys;
    }

    public void setVocabularys(List<Vocabularys> vocabularys) {
        this.vocabularys = vocabularys;
    }

    /**
     * A free String with no check on its value.
     */
    private String dataType;

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    /**
     * 口语评测结果
     */
    private TAIOralEvaluationRet result;

    /**
     * The Tencent oral evaluation result for this item; it stays null until setResult is called.
     */
    public TAIOralEvaluationRet getResult() {
        return result;
    }

    public void setResult(TAIOralEvaluationRet result) {
        this.result = result;
    }


    /**
     * Has no access modifier, so classes in the same package can read it directly as well as
     * through the interface methods; it is false until set.
     */
    boolean selected;
    /**
     * Required by SelectInterface; it returns the flag last stored by setSelected.
     */
    @Override
    public boolean getSelected() {
        return selected;
    }
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }



}
