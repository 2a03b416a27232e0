/*
 * Holds one game entry as an immutable value: image strings and an ImageItem list, voice strings
 * and a voiceCorrectList, a GameTemplate, and the id, parentId, seq and status numbers.
 */
package com.weldavia.game.zyn_app.model

/**
 * As a data class, its equals, hashCode and copy use every constructor property; the Any-typed
 * ones accept any non-null value, so readers must check their runtime type before use.
 */
data class Data(
    val age: String,
    val bgImages: String,
    val createTime: Any,
    val description: Any,
    val fileList: Any,
    val gamePath: String,
    val href: String,
    val hrefPrefix: String,
    val id: Int,
    val images: String,
    val imagesCurrent: String,
    val imagesFocus: String,
    val imagesList: List<ImageItem>,
    val voiceCorrectList: List<String>,
    val isFree: Any,
    val logo: String,
    val name: String,
    val parentId: Int,
    val picture: Any,
    val seq: Int,
    val simpleSpell: Any,
    val status: Int,
    val template: GameTemplate,
    val type: String,
    val voice: String,
    val voiceCorrect: String,
    val voiceError: String,
    val voiceFail: String,
    val voiceHome: String,
    val voicePrepare: Any,
    val voiceStart: Any,
    val voiceSuccess: String,
    val year: Any
)
