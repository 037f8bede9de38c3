/*
 * Stamps a list of pipeline stages with shared bounds: updateSequence takes the stage keys of the
 * first and last entries as the list's minSequence and maxSequence, then copies them and an open
 * flag onto every stage. indexOf finds a stage's position in that list.
 */
package opportunity;

import b1.mobile.mbo.opportunity.PipelineStageList;
import b1.mobile.mbo.opportunity.SalesStage;

import java.util.Iterator;

public class PipelineStageHelper {
    PipelineStageList stages;

    public PipelineStageHelper(PipelineStageList pipelineStageList) {
        stages = pipelineStageList;
    }

    /**
     * Matches by reference, not equals, so an equal but distinct SalesStage object gives -1.
     */
    public int indexOf(SalesStage salesStage) {
        for (int i = 0; i < stages.size(); i++) {
            if (salesStage == stages.get(i)) {
                return i;
            }
        }
        return -1;
    }

    public void updateSequence(boolean isOpen) {
        int size = stages.size();
        // Bounds are recomputed only when there are two or more stages; for keys 3, 5, 8 they
        // become 3 and 8. With zero or one stage, the list's existing bounds are kept and still
        // copied to each stage.
        if (size > 1) {
            PipelineStageList pipelineStageList = stages;
            pipelineStageList.minSequence = ((SalesStage) pipelineStageList.get(0)).stageKey;
            PipelineStageList pipelineStageList2 = stages;
            pipelineStageList2.maxSequence = ((SalesStage) pipelineStageList2.get(size - 1)).stageKey;
        }
        Iterator it = stages.iterator();
        while (it.hasNext()) {
            SalesStage salesStage = (SalesStage) it.next();
            PipelineStageList pipelineStageList3 = stages;
            salesStage.minSequence = pipelineStageList3.minSequence;
            salesStage.maxSequence = pipelineStageList3.maxSequence;
            salesStage.isOpen = isOpen;
        }
    }
}
