package com.valrevo.faq.bean

/** One FAQ category chip: its name, icon URL (empty for none) and whether it is picked. */
class SuggestTitleInfo(val suggestName: String, val suggestImgUrl: String, var isSelect: Boolean)

/** The row of category chips. */
class SuggestTitleItemInfo(val titleInfos: List<SuggestTitleInfo>)

/** The question the user picked, shown as their message. */
class SuggestModelThreeInfo(val suggestContent: String)

/** The answer to a question, with resolved / unresolved buttons. */
class SuggestModelFourInfo(val suggestResult: String)

/** The unresolved hint asking for an e-mail address. */
class SuggestModelFiveInfo(val suggestContent: String)
