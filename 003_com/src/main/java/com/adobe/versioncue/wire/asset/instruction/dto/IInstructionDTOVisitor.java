/*
 * Handles each of the three instruction kinds in its own method; an instruction reaches the
 * matching method through its accept.
 */
package com.adobe.versioncue.wire.asset.instruction.dto;

import java.lang.reflect.InvocationTargetException;

/**
 * Handles the instructions of an answer by kind.
 */
public interface IInstructionDTOVisitor
{
    public void visitUpdateInstruction(UpdateInstructionDTO instruction) throws InvocationTargetException;

    public void visitErrorInstruction(ErrorInstructionDTO instruction) throws InvocationTargetException;

    public void visitAdditionalParamInstruction(AdditionalParamInstructionDTO instruction)
            throws InvocationTargetException;
}
