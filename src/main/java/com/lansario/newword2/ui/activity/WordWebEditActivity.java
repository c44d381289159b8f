/*
 * Edits one stored note. onCreate loads the note for the "noteId" extra through DaoManager and
 * puts its content in the text field. onPause writes the field back into the note and updates it.
 * When no note matches, the field stays empty and nothing is saved.
 */
package com.lansario.newword2.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.lansario.newword2.R;

import org.wordpress.android.editor.lib.dao.DaoManager;
import org.wordpress.android.editor.lib.dao.Note;

/**
 * 文档编辑：显示 "noteId" 的文档内容，离开时保存
 */
public class WordWebEditActivity extends TitleBaseActivity {

    private EditText etContent;
    private Note note;

    @Override
    public int getContentViewId() {
        return R.layout.activity_word_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title.setText(R.string.new_document);
        etContent = findViewById(R.id.et_content);
        // Without the extra the lookup uses id 0.
        note = DaoManager.getInstance(this).getNote(getIntent().getLongExtra("noteId", 0L));
        if (note != null) {
            etContent.setText(note.getContent());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (note != null) {
            note.setContent(etContent.getText().toString());
            DaoManager.getInstance(this).updateNote(note);
        }
    }
}
