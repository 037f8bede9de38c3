/*
 * Binds one AttachmentLine to a list row: the file name with its extension, the formatted date and
 * a type label chosen from the extension. Colors from the app's color scheme are applied only when
 * they are nonzero, so a zero color keeps the layout's own color.
 */
package b1.mobile.android.fragment.attachment;

import android.view.View;
import android.widget.TextView;

import b1.mobile.android.AppContext;
import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.mbo.attachment.AttachmentLine;
import app.mobile.util.FileUtils;
import app.mobile.util.ResourceUtil;

import app.resources2.LayoutRes;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import format.DateFormatter;

/**
 * Attachment item on attachment list.
 *
 */
public class AttachmentListItemDecorator extends GenericListItem<AttachmentLine> {

    /**
     * layout of attachment item
     */
    static final int LAYOUT = LayoutRes.attachment_list;

    /**
     * Create new instance of AttachmentListItemDecorator
     *
     * @param data Attachment line data
     */
    public AttachmentListItemDecorator(AttachmentLine data) {
        super(data, LAYOUT, true);
    }

    /**
     * Matching is case-insensitive and image extensions are checked first; for example "DOCX"
     * becomes "docx" and gives word, while an unlisted extension such as "zip" falls through to
     * text.
     */
    private int getImageId(String fileExtension) {
        String ext = fileExtension.toLowerCase();

        if (isImage(ext)) {
            return StringIds.image;
        } else if (ext.equals("doc") || ext.equals("docx")) {
            return StringIds.word;
        } else if (ext.equals("xls") || ext.equals("xlsx")) {
            return StringIds.excel;
        } else if (ext.equals("pdf")) {
            return StringIds.pdf;
        } else if (ext.equals("ppt") || ext.equals("pptx")) {
            return StringIds.ppt;
        }

        return StringIds.text;
    }

    private boolean isImage(String fe) {
        return FileUtils.isImageExtension(fe);
    }

    @Override
    public boolean isInteractive() {
        return true;
    }

    @Override
    public void prepareView(View itemView) {
        // The icon is a TextView, so its content is set from a string resource id rather than a
        // drawable.
        TextView iconImageView = itemView.findViewById(ViewIds.image);
        TextView fileNameTextView = itemView.findViewById(ViewIds.fileName);
        TextView dateTextView = itemView.findViewById(ViewIds.fileDate);

        AttachmentLine attachLine = getData();
        int attachmentLineColor = AppContext.getInstance().getColorScheme().getTextColor();
        // Joined with a dot, so a line with fileName "report" and fileExtension "pdf" shows
        // "report.pdf".
        fileNameTextView.setText(attachLine.fileName + "." + attachLine.fileExtension);
        // A zero color means the scheme gives no color, and the layout's text color stays.
        if (attachmentLineColor != 0) {
            fileNameTextView.setTextColor(ResourceUtil.getColor2(attachmentLineColor));
        }

        int textAlternateColor = AppContext.getInstance().getColorScheme().getTextAlternateColor();
        dateTextView.setText(DateFormatter.format(attachLine.date));
        if (textAlternateColor != 0) {
            dateTextView.setTextColor(ResourceUtil.getColor2(textAlternateColor));
        }
        iconImageView.setText(getImageId(attachLine.fileExtension));
    }

}
