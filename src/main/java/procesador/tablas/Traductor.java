/*
 * Walks a tree rooted at TABLAS and builds one Tabla for each IDENT child, filling it with fields,
 * primary-key names and records. Each rule method matches the current node's type, walks its
 * children, then stores the node to resume from (normally the next sibling) in _retTree; every
 * caller reads _retTree right after the call instead of advancing its own pointer. Inside a table
 * the children must come in the order CAMPOS, PRIMARYKEY, REGISTROS. A mismatch is passed to
 * reportError and the walk skips past the offending node rather than stopping, so the tables built
 * can be partial.
 */
package procesador.tablas;

import antlr.NoViableAltException;
import antlr.RecognitionException;
import antlr.TreeParser;
import antlr.collections.AST;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import procesador.Campo;
import procesador.Tabla;

public class Traductor extends TreeParser implements TraductorTokenTypes
{
    /**
     * Filled by tabla in tree order; getTablas hands out this same list.
     */
    private List<Tabla> tablas=new ArrayList<Tabla>();
	 
    public List<Tabla> getTablas(){        return tablas;     }
	 
    public Traductor()
    {
        // Gives the inherited TreeParser the names that go with each token number.
        tokenNames = _tokenNames; 
    }

    /**
     * The root must be TABLAS. Each IDENT child is one table.
     */
    public final void tablas(AST _t) throws RecognitionException {
        
        AST tablas_AST_in = (_t == ASTNULL) ? null : _t;
        
        try
        {
            // Kept so that after walking the children the pointer can return to the TABLAS node
            // and step to its sibling.
            AST __t1677 = _t;
            
            
            
            match(_t, TABLAS);
            _t = _t.getFirstChild();
            
            // Stops at the first child that is not an IDENT; any later children are skipped
            // without an error.
            for (;_t!=null && (_t.getType()==IDENT);)
            {
                tabla(_t);
                _t = _retTree;
            }
            _t = __t1677;
            
            _t = _t.getNextSibling();
            
        }
        catch (RecognitionException ex)
        {
            // The error is reported instead of rethrown, and the walk moves past the current node.
            reportError(ex);
            
            if (_t != null)
            {
                _t = _t.getNextSibling();
            }
        }
        // Tells the caller where to resume.
        _retTree = _t;
        
    }
    
    public final void tabla(AST _t) throws RecognitionException {
        
        AST tabla_AST_in = (_t == ASTNULL) ? null : _t;
        AST i = null;
        
        try
        {
            AST __t1681 = _t;
            
            
            // If _t is ASTNULL, i is null, but the match below then fails before i is used.
            i = (_t == ASTNULL) ? null :(AST)_t;
            match(_t, IDENT);
            _t = _t.getFirstChild();
            
            // The table is named by the IDENT text; a node with text clientes gives
            // Tabla("clientes").
            Tabla tabla=new Tabla(i.getText());
            
            
            // Each sub-rule starts where the previous one left _retTree, which enforces the order
            // fields, keys, records.
            campos(_t,tabla);
            _t = _retTree;
            claves(_t,tabla);
            _t = _retTree;
            registros(_t,tabla);
            _t = _retTree;
            _t = __t1681;
            
            _t = _t.getNextSibling();
            
            // Sub-rules catch their own errors, so the table is still added after a faulty child;
            // only a failed IDENT match keeps it out.
            tablas.add(tabla);
            
            
        }
        catch (RecognitionException ex)
        {
            reportError(ex);
            
            if (_t != null)
            {
                _t = _t.getNextSibling();
            }
        }
        _retTree = _t;
        
    }
    
    public final void campos(AST _t,
  		Tabla tabla
		) throws RecognitionException {
        
        AST campos_AST_in = (_t == ASTNULL) ? null : _t;
        
        try
        {
            AST __t1683 = _t;
            
            
            
            // Zero CAMPO children is accepted and leaves the table without fields.
            match(_t, CAMPOS);
            _t = _t.getFirstChild();
            
            for (;_t!=null && (_t.getType()==CAMPO);)
            {
                campo(_t,tabla);
                _t = _retTree;
            }
            _t = __t1683;
            
            _t = _t.getNextSibling();
            
        }
        catch (RecognitionException ex)
        {
            reportError(ex);
            
            if (_t != null)
            {
                _t = _t.getNextSibling();
            }
        }
        _retTree = _t;
        
    }
    
    public final void claves(AST _t,
  		Tabla tabla
		) throws RecognitionException {
        
        AST claves_AST_in = (_t == ASTNULL) ? null : _t;
        AST i = null;
        
        try
        {
            AST __t1690 = _t;
            
            
            
            // Key names are added in source order.
            match(_t, PRIMARYKEY);
            _t = _t.getFirstChild();
            
            // Counts matched key names so that a PRIMARYKEY node with no IDENT children is
            // rejected.
            int _cnt1692=0;
            for (;;)
            {
                // Turning null into ASTNULL lets getType be called at the end of the child list.
                if (_t==null) _t=ASTNULL;
                if (_t.getType()!=IDENT) break;
                
                i = (_t == ASTNULL) ? null :(AST)_t;
                match(_t, IDENT);
                _t = _t.getNextSibling();
                
                
                tabla.addPrimaryKey(i.getText());
                _cnt1692++;
                
            }
            if ( _cnt1692<1 )
            {
                // Caught just below and reported; the table then has no key.
                throw new NoViableAltException(_t);
            }
            
            _t = __t1690;
            
            _t = _t.getNextSibling();
            
        }
        catch (RecognitionException ex)
        {
            reportError(ex);
            
            if (_t != null)
            {
                _t = _t.getNextSibling();
            }
        }
        _retTree = _t;
        
    }
    
    public final void registros(AST _t,
  		Tabla tabla
		) throws RecognitionException {
        
        AST registros_AST_in = (_t == ASTNULL) ? null : _t;
        
        try
        {
            AST __t1694 = _t;
            
            
            
            // An empty list of records is accepted.
            match(_t, REGISTROS);
            _t = _t.getFirstChild();
            
            for (;_t!=null && (_t.getType()==REGISTRO);)
            {
                registro(_t,tabla);
                _t = _retTree;
            }
            _t = __t1694;
            
            _t = _t.getNextSibling();
            
        }
        catch (RecognitionException ex)
        {
            reportError(ex);
            
            if (_t != null)
            {
                _t = _t.getNextSibling();
            }
        }
        _retTree = _t;
        
    }
    
    public final void campo(AST _t,
  		Tabla tabla
		) throws RecognitionException {
        
        AST campo_AST_in = (_t == ASTNULL) ? null : _t;
        AST i = null;
        
        // Holds the type name from tipo; it stays null if tipo reports an error.
        String t=null;
        
        
        try
        {
            AST __t1687 = _t;
            
            
            
            // CAMPO: an IDENT name followed by a type node.
            match(_t, CAMPO);
            _t = _t.getFirstChild();
            
            i = (_t == ASTNULL) ? null :(AST)_t;
            match(_t, IDENT);
            _t = _t.getNextSibling();
            
            
            // After tipo reports an unknown type it returns null, and the field is still added
            // with that null type.
            t=tipo(_t);
            _t = _retTree;
            _t = __t1687;
            
            _t = _t.getNextSibling();
            
            
            // Fields are added in source order, after the node's children have been walked.
            tabla.addCampo(new Campo(i.getText(),t));
            
            
        }
        catch (RecognitionException ex)
        {
            reportError(ex);
            
            if (_t != null)
            {
                _t = _t.getNextSibling();
            }
        }
        _retTree = _t;
        
    }
    
    /**
     * Maps the type node to a name: CHAR gives TEXT, NUMERIC gives NUMBER; any other node, or
     * none, is reported and null is returned.
     */
    public final String  tipo(AST _t) throws RecognitionException {
        
        String res=null;
        AST tipo_AST_in = (_t == ASTNULL) ? null : _t;
        
        
        
        try {
            // A missing type node becomes ASTNULL, whose type falls to the default branch.
            if (_t==null) _t=ASTNULL;
            switch ( _t.getType())
            {
                case CHAR:
                {
                    AST tmp7_AST_in = _t;
                    match(_t, CHAR);
                    _t = _t.getNextSibling();
                    
                    
                    res="TEXT";
                    
                    break;
                }
                case NUMERIC:
                {
                    AST tmp6_AST_in = _t;
                    match(_t, NUMERIC);
                    _t = _t.getNextSibling();
                    
                    res="NUMBER";
                    
                    break;
                }
                default:
                {
                    throw new NoViableAltException(_t);
                }
            }
        }
        catch (RecognitionException ex)
        {
            reportError(ex);
            
            if (_t != null)
            {
                _t = _t.getNextSibling();
            }
        }
        _retTree = _t;
        
        return res;
    }
    
    public final void registro(AST _t,
  		Tabla tabla
		) throws RecognitionException {
        
        AST registro_AST_in = (_t == ASTNULL) ? null : _t;
        
        
        // One list per record: CADENA text is stored as a String and NUMERO as a Double, so a
        // record may mix both.
        List<Object> atr =new LinkedList<Object>();
        
        
        try
        {
            AST __t1698 = _t;
            
            
            
            match(_t, REGISTRO);
            _t = _t.getFirstChild();
            
            // Stops at the first child that is neither CADENA nor NUMERO.
            for (;_t!=null && (_t.getType()==CADENA||_t.getType()==NUMERO);)
            {
                atributo(_t,atr);
                _t = _retTree;
            }
            _t = __t1698;
            
            _t = _t.getNextSibling();
            
            
            // The record is added even when it has no values.
            tabla.addRegistro(atr);
            
            
        }
        catch (RecognitionException ex)
        {
            reportError(ex);
            
            if (_t != null)
            {
                _t = _t.getNextSibling();
            }
        }
        _retTree = _t;
        
    }
    
    public final void atributo(AST _t,
  		List<Object> atr
		) throws RecognitionException {
        
        AST atributo_AST_in = (_t == ASTNULL) ? null : _t;
        AST c = null;
        AST n = null;
        
        
        try {
            if (_t==null) _t=ASTNULL;
            switch ( _t.getType())
            {
                case CADENA:
                {
                    c = (_t == ASTNULL) ? null :(AST)_t;
                    match(_t, CADENA);
                    _t = _t.getNextSibling();
                    
                    
                    // The token text is stored as it is.
                    atr.add(c.getText());
                    
                    
                    break;
                }
                case NUMERO:
                {
                    n = (_t == ASTNULL) ? null :(AST)_t;
                    match(_t, NUMERO);
                    _t = _t.getNextSibling();
                    
                    // The token text is parsed, so 12.5 gives 12.5; text that is not a number
                    // throws NumberFormatException, which this catch does not handle.
                    atr.add(new Double(n.getText()));
                    
                    break;
                }
                default:
                {
                    // Reported below; nothing is added to atr for this node.
                    throw new NoViableAltException(_t);
                }
            }
        }
        catch (RecognitionException ex)
        {
            reportError(ex);
            
            if (_t != null)
            {
                _t = _t.getNextSibling();
            }
        }
        _retTree = _t;   
    }
    
    
    /**
     * Indexed by token type, so _tokenNames[11] is IDENT; the entries "<0>" and "<2>" fill numbers
     * with no token.
     */
    public static final String[] _tokenNames = {
        "<0>",
        "EOF",
        "<2>",
        "NULL_TREE_LOOKAHEAD",
        "TABLAS",
        "CAMPOS",
        "CAMPO",
        "REGISTROS",
        "REGISTRO",
        "PRIMARYKEY",
        "\"@\"",
        "IDENT",
        "\"(\"",
        "\")\"",
        "\":\"",
        "SALTO_LINEA",
        "\",\"",
        "\"/\"",
        "CHAR",
        "NUMERIC",
        "CADENA",
        "NUMERO"
    };
}
