package hu.jalnetor.tippapp.network.DTO;

/**
 * Kozos ososztaly a DTO objektumokhoz
 * 
 */
public class DTOBase {
}
