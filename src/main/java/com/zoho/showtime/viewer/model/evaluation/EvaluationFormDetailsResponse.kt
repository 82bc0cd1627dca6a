/*
 * Gson-mapped response for loading an evaluation form. It carries the form, its evaluation,
 * separate lists of field definitions and per-type field settings, and any answers already given,
 * each under its JSON key.
 */
package com.zoho.showtime.viewer.model.evaluation

import com.zoho.showtime.viewer.model.ViewerResponse
import com.zoho.showtime.viewer.model.registration.Field
import com.zoho.showtime.viewer.model.registration.FieldOption
import com.zoho.showtime.viewer.model.registration.MultipleChoice
import com.zoho.showtime.viewer.model.registration.TextBox
import com.google.gson.annotations.SerializedName as VS
/**
 * Every property defaults to null, so a list that is missing from the JSON stays null instead of
 * becoming empty.
 */
class EvaluationFormDetailsResponse : ViewerResponse() {
    @VS("form")
    var form: Form? = null

    @VS("evaluation")
    var evaluation: Evaluation? = null

    @VS("textBox")
    var textBoxList: List<TextBox>? = null

    @VS("fieldOption")
    var fieldOptionList: List<FieldOption>? = null

    @VS("fields")
    var fieldList: List<Field>? = null

    @VS("multipleChoice")
    var multipleChoiceList: List<MultipleChoice>? = null

    @VS("textArea")
    var textAreaList: List<TextArea>? = null

    @VS("starRating")
    var starRatingList: List<StarRating>? = null

    @VS("fieldAnswer")
    var fieldAnswerList: List<FieldAnswer>? = null
}
