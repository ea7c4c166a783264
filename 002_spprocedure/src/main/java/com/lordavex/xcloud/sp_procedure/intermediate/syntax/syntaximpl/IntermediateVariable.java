package com.lordavex.xcloud.sp_procedure.intermediate.syntax.syntaximpl;

/**
 * 解释： <br>
 * 一个中间临时变量
 */
public class IntermediateVariable {

    private SyntaxTree syntaxTree;

    public IntermediateVariable(SyntaxTree syntaxTree){
        this.syntaxTree = syntaxTree;
    }

    /**
     * Equality compares the wrapped trees by identity, not by SyntaxTree.equals. Two wrappers
     * match only when they hold the same node.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if(!(obj instanceof IntermediateVariable)) return  false;
        IntermediateVariable intermediateVariable = (IntermediateVariable) obj;
        if(this.syntaxTree == intermediateVariable.getSyntaxTree())
            return true;
        else
            return false;
    }

    /**
     * Like equals, the hash follows the tree's identity, so setting attributes on the tree does
     * not change it.
     */
    @Override
    public int hashCode() {
        if (syntaxTree == null) return 0;
        return System.identityHashCode(syntaxTree);
    }

    public SyntaxTree getSyntaxTree() {
        return syntaxTree;
    }

    public void setSyntaxTree(SyntaxTree syntaxTree) {
        this.syntaxTree = syntaxTree;
    }
}
